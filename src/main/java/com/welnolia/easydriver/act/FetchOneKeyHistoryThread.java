/*
 * Requests the current car's one-key reservation history in the background. The car id comes from
 * SessionStore and is wrapped in an OneKeyReservationBean, which is serialised to JSON. The URL is
 * built from server settings saved in the chooseserver_sp preferences, and the request is sent
 * through the activity's dataService.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.OneKeyReservationBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

class FetchOneKeyHistoryThread extends Thread {
    final AKeyReservationHistoryAct activity;

    FetchOneKeyHistoryThread(AKeyReservationHistoryAct activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        String autoid = SessionStore.getCurrentCarId(activity.activity);
        OneKeyReservationBean bean = new OneKeyReservationBean();
        bean.setAutoid(autoid);
        String jsonParam = JsonMapper.toJson(bean);
        SharedPreferences sp = activity.getSharedPreferences("chooseserver_sp", 0);
        // The stored url pattern, or activity.typeKey when none is saved, is filled in the order
        // ip, port, reservationKey, each with its own fallback.
        String url = String.format(
                sp.getString("url", activity.typeKey),
                sp.getString("ip", ServerConfig.DEFAULT_IP),
                sp.getString("port", ServerConfig.DEFAULT_PORT),
                activity.reservationKey
        );
        Log.i("123",url);
        NameValuePair keyValue = new NameValuePair(
                "jsonQueryParam", jsonParam);
        NameValuePair[] params = new NameValuePair[]{keyValue};
        int status = activity.dataService.submitForm(url, params);
        // The raw submitForm status becomes what, and arg1 is always 16. The reply body is not put
        // in the message.
        Message message = activity.handler.obtainMessage();
        message.what = status;
        message.arg1 = 16;
        activity.handler.sendMessage(message);

    }
}
