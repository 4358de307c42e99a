/*
 * Builds the rescue request from the current car id and the constructor values and sends it as a
 * JSON form field. The raw submit result code is passed on as msg.what to the activity's handler.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.CarHelpBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

/**
 * Sends a one-key rescue request for the current car, with the comment, latitude and longitude
 * given at construction.
 */
class CarHelpThread extends Thread {
    final Car4SActivity activity;
    private final String comments;
    private final double latitude;
    private final double longitude;

    CarHelpThread(Car4SActivity activity, String comments, double latitude, double longitude) {
        super();
        this.activity = activity;
        this.comments = comments;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void run() {
        String carid = SessionStore.getCurrentCarId(activity.activity);
        CarHelpBean bean = new CarHelpBean();
        bean.setAutoid("xx");
        bean.setAutoid(carid);
        bean.setComments(comments);
        bean.setPhonelatitude(latitude);
        bean.setPhonelongitude(longitude);
        String param = JsonMapper.toJson(bean);
        SharedPreferences sp = activity.getSharedPreferences("chooseserver_sp", 0);

        // The server address can be overridden from the "chooseserver_sp" preferences. Each
        // missing key falls back separately, so a stored ip with no stored port combines the saved
        // ip with the default port.
        String host = sp.getString("url", activity.hostUrl);
        String ip = sp.getString("ip", ServerConfig.thirdHost);
        String port = sp.getString("port", ServerConfig.thirdPort);

        // The stored url, or the default hostUrl, is a format string that takes ip, port and the
        // activity's apiUrl, in that order.
        String url = String.format(host, ip, port, activity.apiUrl);
        Log.i("123", url + "====" + param);
        NameValuePair[] data = { new NameValuePair("jsonQueryParam", param) };
        int ret = activity.helper.submitForm(url, data);

        // obtainMessage takes a pooled message already targeted at this handler, so it is
        // delivered on that handler's thread.
        Message msg = activity.handler.obtainMessage();
        msg.what = ret;
        activity.handler.sendMessage(msg);
    }
}
