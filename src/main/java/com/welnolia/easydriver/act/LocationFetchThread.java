/*
 * Fetches the most recent position report for the activity's city on a background thread. It posts
 * the position to the activity's handler as a two-element {latitude, longitude} array with what
 * 1988, and waits 30 seconds first unless centerOnNextFix is set. Baidu coordinates are used when
 * both are present and non-zero. Otherwise the raw values are divided by 100 and rounded to six
 * decimals.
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
 * 获取位置线程
 * 
 */
class LocationFetchThread extends Thread
{

final MapActivity activity;

LocationFetchThread(MapActivity activity)
{
  this.activity = activity;
}

public void run()
{
  this.activity.resumed = false;

  if (!this.activity.centerOnNextFix) {
    try {
      Thread.sleep(30000L);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  GisreportRequest gisreportRequest = new GisreportRequest();
  int sendResult = gisreportRequest.findRecentGisreport(this.activity.city);
 
  double pt[];
  // msg keeps what 0 when the send fails, the reply's error number is not 1, or the first report
  // is null; an empty list gives -40. If neither coordinate pair is present, pt stays {0, 0} and
  // is still sent as 1988.
  Message msg = new Message();

  if (sendResult == 1) {
    ResultBean bGisreports = gisreportRequest.parseList(BGisreport.class);

    if ((bGisreports != null) && (bGisreports.getErrorNum() == 1))
    {
      ArrayList gisreports = bGisreports.getRet();

      if ((gisreports != null) && (!gisreports.isEmpty()))
      {
        pt = new double[2];
        BGisreport gisreport = (BGisreport)gisreports.get(0);
        if (gisreport != null)
        {
          if ((gisreport.getBaiduLatitude() != null) && (gisreport.getBaiduLongitude() != null) && 
            (gisreport.getBaiduLatitude().doubleValue() != 0.0D) && (gisreport.getBaiduLongitude().doubleValue() != 0.0D)) {
            pt[0] = gisreport.getBaiduLatitude().doubleValue();
            pt[1] = gisreport.getBaiduLongitude().doubleValue();
          } else if ((gisreport.getLatitude() != null) && (gisreport.getLongitude() != null)) {
            pt[0] = (gisreport.getLatitude() / 100.0D);
            pt[1] = (gisreport.getLongitude() / 100.0D);

            // Locale.US keeps the decimal separator a period, so parseDouble accepts the text on
            // any device locale; for example, 3112.345678 / 100 = 31.12345678, which becomes
            // 31.123457.
            DecimalFormat df = new DecimalFormat("0.000000",
                    DecimalFormatSymbols.getInstance(Locale.US));
            double lat = Double.parseDouble(df.format(pt[0]));
            double lng = Double.parseDouble(df.format(pt[1]));
            pt[0] = lat;
            pt[1] = lng;
          }

          msg.obj = pt;
          msg.what = 1988;
        }
      }
      else {
        msg.what = -40;
      }
    }
  }

  if (this.activity.loadingDialog5 != null) {
    this.activity.loadingDialog5.dismiss();
  }

  this.activity.handler.sendMessage(msg);
}
}
