/*
 * Fetches the most recent GPS report for act.cityName on a worker thread. It posts the position to
 * act.handler as a double[2] of latitude and longitude, with what 1988. Except on the first plan,
 * it first sleeps 30 seconds. If the request, the parse or the list fails, an empty message with
 * what 0 is sent instead.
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

class LocationThread extends Thread {
    final GasStationNavigationAct act;

    LocationThread(GasStationNavigationAct act) {
        this.act = act;
    }

    @Override
    public void run() {
        if (!act.firstPlan) {
            SystemClock.sleep(30000);
        }
        double[] location = new double[2];
        GisreportRequest reportRequest = new GisreportRequest();
        int ret = reportRequest.findRecentGisreport(act.cityName);
        Message msg = new Message();
        if (ret == 1) {
            ResultBean<BGisreport> result = reportRequest
                    .parseList(BGisreport.class);
            if (result != null && result.getErrorNum() == 1) {
                ArrayList<BGisreport> reports = result.getRet();
                if(reports != null && !reports.isEmpty()) {
                    BGisreport report = reports.get(0);
                    if (report != null) {
                        // Baidu coordinates are used when both are nonzero. Otherwise the raw
                        // latitude and longitude are divided by 100 and rounded to six decimals.
                        // If neither pair is present, location stays {0, 0} but is still posted
                        // with what 1988.
                        if (report.getBaiduLatitude() != 0
                                && report.getBaiduLongitude() != 0) {
						    location[0] = report
                                    .getBaiduLatitude();
                            location[1] = report
                                    .getBaiduLongitude();
                        } else if (report.getLatitude() != null
                                && report.getLongitude() != null) {
                            location[0] = report
                                    .getLatitude()
                                    / 100.000000;
                            location[1] = report
                                    .getLongitude()
                                    / 100.000000;
                            // Locale.US fixes the decimal point so that parseDouble can read the
                            // text back. For example, 3112.3456789 / 100 = 31.123456789, which
                            // formats to "31.123457".
                            DecimalFormat df = new DecimalFormat("0.000000",
                                    DecimalFormatSymbols.getInstance(Locale.US));
                            double to;
                            //保留小数点后6位
                            to = Double.parseDouble(df.format(location[0]));
                            location[0] = to;
                            to = Double.parseDouble(df.format(location[1]));
                            location[1] = to;
                        }
                        msg.obj = location;
                        msg.what = 1988;
                    }
                }
            }
        }
        act.handler.sendMessage(msg);
    }
}
