/*
 * Background job that sends the current car's id and the given comments as a JSON form post, then
 * passes the returned code to the activity's handler with arg1 17, distinct from the load thread's
 * 16. The URL comes from the same saved server settings as the load thread.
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

class AttendanceHistorySaveThread extends Thread {
    final AttendanceHistoryActivity activity;
    private final String comments;

    AttendanceHistorySaveThread(AttendanceHistoryActivity activity,
            String comments) {
        this.activity = activity;
        // Captured at construction, so text changed after the thread is built is not sent.
        this.comments = comments;
    }

    @Override
    public void run() {
        final String autoid = SessionStore.getCurrentCarId(activity.activity);
        OneKeyReservationBean parameter = new OneKeyReservationBean();
        parameter.setAutoid(autoid);
        parameter.setComments(this.comments);
        final String params = JsonMapper.toJson(parameter);

        SharedPreferences sharedPreferences = activity.getSharedPreferences(
                "chooseserver_sp", Activity.MODE_PRIVATE);
        // Same template and fallbacks as the load thread; only the last argument, sendTimeKey,
        // differs.
        final String queryUrl = String.format(sharedPreferences.getString(
                "url", activity.typeKey), sharedPreferences.getString(
                "ip", ServerConfig.thirdHost), sharedPreferences
                .getString("port", ServerConfig.thirdPort),
                activity.sendTimeKey);
        Log.i("123", queryUrl);
        NameValuePair[] nvps = { new NameValuePair("jsonQueryParam", params) };
        Log.i("123", nvps.toString());
        int code = activity.dataService.submitForm(queryUrl, nvps);
        Message msg = activity.handler.obtainMessage();
        // what carries the submitForm result code, and arg1 names which request it answers.
        msg.what = code;
        msg.arg1 = 0x11;//17
        activity.handler.sendMessage(msg);
    }
}
