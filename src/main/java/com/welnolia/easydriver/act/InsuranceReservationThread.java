/*
 * Sends a one-key insurance reservation for the current car, with the user's comments, on a worker
 * thread. It builds the URL from the saved server choice the same way the record load does and
 * posts through act.apiClient. It sends the transport code to act.handler with arg1 17, so the
 * handler reads a reservation result.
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

class InsuranceReservationThread extends Thread {
    final InsuranceRecordsActivity act;
    private final String comments;

    InsuranceReservationThread(InsuranceRecordsActivity act, String comments) {
        this.act = act;
        this.comments = comments;
    }

    @Override
    public void run() {
        String autoId = SessionStore.getCurrentCarId(act.activity);
        OneKeyReservationBean oneKeyReservationBean = new OneKeyReservationBean();
        oneKeyReservationBean.setAutoid(autoId);
        oneKeyReservationBean.setComments(comments);

        String jsonQueryParam = JsonMapper.toJson(oneKeyReservationBean);

        SharedPreferences preferences = act.getSharedPreferences("chooseserver_sp", Activity.MODE_PRIVATE);
        // act.urlKey fills the action slot here, while the record load thread uses act.portKey
        // instead.
        final String url = String.format(preferences.getString("url", act.hostKey),
                preferences.getString("ip",ServerConfig.defaultIp),
                preferences.getString("port", ServerConfig.defaultPort),
                act.urlKey);
        Log.i("123",url);
        NameValuePair[] params = {new NameValuePair("jsonQueryParam",
                jsonQueryParam)};
        Log.i("123",params.toString());
        // The handler reads the reply body from act.apiClient, so that object must still hold this
        // response when message 17 is handled.
        int ret = act.apiClient.submitForm(url, params);

        Message msg = act.handler.obtainMessage();
        msg.what = ret;
        msg.arg1 = 17;
        act.handler.sendMessage(msg);
    }
}
