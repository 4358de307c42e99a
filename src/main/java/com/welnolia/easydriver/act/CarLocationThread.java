/*
 * Looks up the most recent position report for the activity's current car on a worker thread and
 * opens MapActivity with that position. A report with non-zero Baidu coordinates is passed on as
 * is. Otherwise the raw latitude and longitude are scaled and rounded before being passed on. An
 * empty report list still opens the map, only without the carLocation extra.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.GisreportRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

class CarLocationThread extends Thread {
	final MainActivity activity;

	CarLocationThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		final GisreportRequest gisreportRequest = new GisreportRequest();
		int errcode = gisreportRequest.findRecentGisreport(activity.currentCarId);
		// A request code other than 1, or a parsed error code other than 1, ends the thread
		// without opening the map; so does a report with neither usable coordinate pair.
		if (errcode == 1) {
			// 解析车辆定位信息
			double[] position = null;
			ResultBean<BGisreport> result = gisreportRequest.parseList(BGisreport.class);
			if (result != null && (result.getErrorNum() == 1)) {
				ArrayList<BGisreport> gisList = result.getRet();
				if (gisList != null && !gisList.isEmpty()) {
					BGisreport gisreport = gisList.get(0);
					if (null != gisreport) {
						if (gisreport.getBaiduLatitude() != 0
								&& gisreport.getBaiduLongitude() != 0) {
							// 发送数据，展示在地图上
							position = new double[] { gisreport.getBaiduLatitude(),
									gisreport.getBaiduLongitude() };
							Intent intent = new Intent(activity, MapActivity.class);
							intent.putExtra("carLocation", position);
							activity.startActivity(intent);
						} else if (gisreport.getLatitude() != null
								&& gisreport.getLongitude() != null) {
							// Raw values are divided by 100 and rounded to six decimals:
							// 3990.51234567 becomes 39.9051234567, is formatted as 39.905123 and
							// is parsed back. US symbols keep the decimal separator a dot, so
							// parseDouble accepts the text under any default locale.
							position = new double[] { gisreport.getLatitude() / 100.0,
									gisreport.getLongitude() / 100.0 };
							DecimalFormat df = new DecimalFormat("0.000000",
									DecimalFormatSymbols.getInstance(Locale.US));
							double y = Double.parseDouble(df.format(position[0]));
							double x = Double.parseDouble(df.format(position[1]));
							position[0] = y;
							position[1] = x;
							Intent intent = new Intent(activity, MapActivity.class);
							intent.putExtra("carLocation", position);
							activity.startActivity(intent);
						}
					}
				} else {
					Intent intent = new Intent(activity, MapActivity.class);
					activity.startActivity(intent);
				}
			}
		}
	}
}
