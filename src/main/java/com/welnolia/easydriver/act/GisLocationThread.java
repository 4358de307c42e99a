/*
 * Fetches the most recent GIS report for the traffic screen's city on a background thread and
 * hands a coordinate pair to TrafficAct's refresh handler. The shared firstLocate flag lets one
 * run go at once, and every later run waits 30 seconds first. On success the message carries what
 * 1988 and a double[] of latitude then longitude. Otherwise it goes out with what left at 0, which
 * TrafficHandler treats as a failed locate.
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

class GisLocationThread extends Thread {
    final TrafficAct trafficAct;

    GisLocationThread(TrafficAct trafficAct) {
        super();
        this.trafficAct = trafficAct;
    }

    @Override
    public void run() {
        // Only a run that finds firstLocate set skips the 30 s wait, and it clears the flag so the
        // next run sleeps.
        if (!trafficAct.firstLocate) {
            SystemClock.sleep(30000L);
        } else {
            trafficAct.firstLocate = false;
        }
        GisreportRequest request = new GisreportRequest();
        int ret = request.findRecentGisreport(trafficAct.city);
        Message msg = new Message();
        if (ret == 1) {
            ResultBean<BGisreport> resultBean = request
                    .parseList(BGisreport.class);
            if (resultBean != null && resultBean.getErrorNum() == 1) {
                ArrayList<BGisreport> gisReports = resultBean.getRet();
                if (gisReports != null && !gisReports.isEmpty()) {
                    double[] pt = new double[2];
                    final BGisreport gisReport = gisReports.get(0);
                    if (gisReport != null) {
                        // The getBaidu* pair is used when both values are non-zero; otherwise the
                        // raw latitude and longitude are used. If neither pair is usable, pt stays
                        // at 0,0 and is still sent with 1988.
                        if (gisReport.getBaiduLatitude() != 0
                                && gisReport.getBaiduLongitude() != 0) {
                            pt[0] = gisReport.getBaiduLatitude();
                            pt[1] = gisReport.getBaiduLongitude();
                        } else if (gisReport.getLatitude() != null
                                && gisReport.getLongitude() != null) {
                            // Raw values are divided by 100 and rounded to six decimals. For
                            // example, 3112.345678 becomes 31.12345678 and then 31.123457.
                            pt[0] = gisReport.getLatitude() / 100;
                            pt[1] = gisReport.getLongitude() / 100;
                            // Locale.US fixes the decimal separator as '.', so Double.parseDouble
                            // can read the formatted text back whatever the device locale is.
                            DecimalFormat df = new DecimalFormat("0.000000",
                                    new DecimalFormatSymbols(Locale.US));
                            double lat = Double.parseDouble(df.format(pt[0]));
                            double lng = Double.parseDouble(df.format(pt[1]));
                            pt[0] = lat;
                            pt[1] = lng;
                        }
                        msg.obj = pt;
                        msg.what = 1988;
                    }
                }
            }
        }
        trafficAct.refreshHandler.sendMessage(msg);
    }
}
