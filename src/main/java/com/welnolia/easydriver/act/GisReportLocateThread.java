/*
 * Asks the server for a position report for the owner's user name and posts the result to the
 * owner's timeoutHandler. On success the message has what 1988 and a two-element array {latitude,
 * longitude}. When the request, parsing or list lookup fails, it is sent empty with what 0. The
 * owner's firstLocation flag decides whether the thread sleeps first.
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

class GisReportLocateThread extends Thread {
	final DetailedTraceShowAct owner;

	GisReportLocateThread(DetailedTraceShowAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// After the first fix (or a failed one), each later poll first waits 30 seconds.
		if(!owner.firstLocation){
			SystemClock.sleep(30000);
		}
		GisreportRequest request = new GisreportRequest();
		int status = request.findRecentGisreport(owner.userName);
		Message message = new Message();
		if (status == 1) {
			ResultBean<BGisreport> result = request.parseList(BGisreport.class);
			if (result != null && result.getErrorNum() == 1) {
				ArrayList<BGisreport> list = result.getRet();
				if (list != null && !list.isEmpty()) {
					double[] position = new double[2];
					// Only the first report in the returned list is used.
					BGisreport report = list.get(0);
					if (report != null) {
						// Baidu coordinates are used when both are nonzero; otherwise the raw pair
						// is used, and if that is null too the array stays {0, 0}.
						if (report.getBaiduLatitude().doubleValue() != 0
								&& report.getBaiduLongitude().doubleValue() != 0) {
							position[0] = report.getBaiduLatitude().doubleValue();
							position[1] = report.getBaiduLongitude().doubleValue();
						} else if (report.getLatitude() != null && report.getLongitude() != null) {
							// Example: a raw latitude of 3123.4567891 becomes 31.234567891, and
							// the six-place format below rounds it to 31.234568.
							position[0] = report.getLatitude().doubleValue() / 100d;
							position[1] = report.getLongitude().doubleValue() / 100d;
							DecimalFormat formatter = new DecimalFormat(
									"0.000000", DecimalFormatSymbols.getInstance(Locale.US));
							double dLatitude = Double.parseDouble(formatter
									.format(position[0]));
							double dLongitude = Double.parseDouble(formatter
									.format(position[1]));
							position[0] = dLatitude;
							position[1] = dLongitude;
						}
						message.obj = position;
						message.what = 1988;
					}
				}
			}
			
		}
		owner.timeoutHandler.sendMessage(message);
	}
}
