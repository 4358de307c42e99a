/*
 * Background job that posts a query for the current car: it wraps the car id in JSON, builds the
 * URL from saved server settings, blocks on the form post, then sends the returned code to the
 * activity's handler with arg1 16, which sets it apart from the save thread's 17.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.OneKeyReservationBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class AttendanceHistoryLoadThread extends Thread {
    final AttendanceHistoryActivity activity;

    AttendanceHistoryLoadThread(AttendanceHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String autoid = SessionStore.getCurrentCarId(activity.activity);
        final OneKeyReservationBean parameter = new OneKeyReservationBean();
        parameter.setAutoid(autoid);
        final String params = JsonMapper.toJson(parameter);
        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "chooseserver_sp", Activity.MODE_PRIVATE);
        // The saved "url" entry, or activity.typeKey if none is saved, is a format template filled
        // with host, port and attendanceKey in that order; host and port fall back to the
        // ServerConfig defaults.
        final String queryUrl = String.format(sharedPreferences.getString(
                "url", activity.typeKey), sharedPreferences.getString(
                "ip", ServerConfig.thirdHost), sharedPreferences
                .getString("port", ServerConfig.thirdPort),
                activity.attendanceKey);
        Log.i("123", queryUrl);
        NameValuePair[] nvps = { new NameValuePair("jsonQueryParam", params) };
        int code = activity.dataService.submitForm(queryUrl, nvps);
        Message msg = activity.handler.obtainMessage();
        msg.what = code;
        msg.arg1 = 0x10;// 16
        activity.handler.sendMessage(msg);
    }
}
