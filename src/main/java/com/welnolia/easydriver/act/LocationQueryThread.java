/*
 * Fetches the vehicle's latest reported position in the background and posts it to pollHandler. It
 * clears activity.polling first, and every round except the first waits 30 s before querying.
 * Baidu coordinates are used when both are present and non-zero; otherwise the raw latitude and
 * longitude are divided by 100 and rounded to six decimals. A found record is sent with what 1988
 * and a double[2] of latitude, longitude.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.GisreportRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 功能描述: 定位查询
 */
class LocationQueryThread extends Thread {
	final ElectronicFenceAct activity;
	LocationQueryThread(ElectronicFenceAct activity) { super(); this.activity = activity; }
	
	@Override
	public void run() {
		activity.polling = false;
		if(!activity.firstLocate) {
			// The sleep blocks only this worker thread; an interrupt just ends the wait early and
			// the query still runs.
			try { Thread.sleep(30000L); } catch (InterruptedException e) { e.printStackTrace(); }
		}
		GisreportRequest request = new GisreportRequest();
		int result = request.findRecentGisreport(activity.userName);
		// A new Message has what 0, so every path that sets nothing reaches the handler as a
		// failure.
		Message msg = new Message();
		if(result == 1) {
			ResultBean<BGisreport> rs = request.parseList(BGisreport.class);
			if(rs != null && rs.getErrorNum() == 1) {
				ArrayList<BGisreport> gisList = rs.getRet();
				if(gisList != null && !gisList.isEmpty()) {
					double[] loc = new double[2];
					BGisreport b = gisList.get(0);
					if(b != null) {
						if(b.getBaiduLatitude() != null && b.getBaiduLongitude() != null && b.getBaiduLatitude() != 0 && b.getBaiduLongitude() != 0) {
							loc[0] = b.getBaiduLatitude();
							loc[1] = b.getBaiduLongitude();
						} else {
							if(b.getLatitude() != null && b.getLongitude() != null) {
								// For example, a raw 3990.5 becomes 39.905.
								loc[0] = b.getLatitude()/100.0;
								loc[1] = b.getLongitude()/100.0;
								DecimalFormat df = new DecimalFormat("0.000000",
										DecimalFormatSymbols.getInstance(Locale.US));
								double lat = Double.parseDouble(df.format(loc[0]));
								double lng = Double.parseDouble(df.format(loc[1]));
								loc[0] = lat;
								loc[1] = lng;
							}
						}
						// If neither coordinate pair is usable, loc stays {0.0, 0.0} and is still
						// sent with what 1988.
						msg.obj = loc;
						msg.what = 1988;
					}
				}
			}
		}
		activity.pollHandler.sendMessage(msg);
	}
}
