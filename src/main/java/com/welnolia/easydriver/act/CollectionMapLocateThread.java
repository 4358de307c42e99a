/*
 * Fetches the car's most recent location and posts a latitude/longitude pair to the update handler
 * as message 1988, or posts an empty message on failure. The handler starts this thread again
 * after every message, so the two form a loop. Each round waits 30 seconds unless refreshEnabled
 * asks for one fetch without the wait.
 */
package com.welnolia.easydriver.act;

import android.os.Message;
import android.os.SystemClock;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.GisreportRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class CollectionMapLocateThread extends Thread {

	final CollectionMapAct activity;

	CollectionMapLocateThread(CollectionMapAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// refreshEnabled skips the wait only once; it is cleared here, so later rounds sleep
		// again.
		if (!activity.refreshEnabled) {
			SystemClock.sleep(30000);
		} else {
			activity.refreshEnabled = false;
		}
		// If the activity was destroyed during the sleep, nothing is sent, and with no message the
		// handler never restarts the loop.
		if (!activity.destroyed) {
			GisreportRequest request = new GisreportRequest();
			int resultCode = request.findRecentGisreport(activity.mapTitle);
			Message msg = new Message();
			if (resultCode == 1) {
				ResultBean<BGisreport> resultBean = request.parseList(BGisreport.class);
				if (resultBean != null && resultBean.getErrorNum() == 1) {
					ArrayList<BGisreport> list = resultBean.getRet();
					if (list != null && !list.isEmpty()) {
						double[] point = new double[2];
						BGisreport bgisreport = list.get(0);
						if (bgisreport != null) {
							// Baidu coordinates are used when both are non-zero. Otherwise the raw
							// values are divided by 100 and rounded to six decimals; for example,
							// 3112.345 becomes 31.12345.
							if (bgisreport.getBaiduLatitude() != 0.0 && bgisreport.getBaiduLongitude() != 0.0) {
								point[0] = bgisreport.getBaiduLatitude();
								point[1] = bgisreport.getBaiduLongitude();
							}else{
								if(bgisreport.getLatitude() != null && bgisreport.getLongitude() != null){
									point[0] = bgisreport.getLatitude() / 100;
									point[1] = bgisreport.getLongitude() / 100;
									// Locale.US keeps the decimal separator a period, which
									// parseDouble needs.
									DecimalFormat df = new DecimalFormat("0.000000",
											DecimalFormatSymbols.getInstance(Locale.US));
									double lat = Double.parseDouble(df.format(point[0]));
									
									double lon = Double.parseDouble(df.format(point[1]));
									point[0] = lat;
									point[1] = lon;
								}
							}
							msg.obj = point;
							msg.what = 1988;
						}
					}
				}
			}
			activity.updateHandler.sendMessage(msg);
		}
	}
}
