/*
 * Sends the current car id as JSON in jsonQueryParam, off the UI thread, to an address built from
 * saved server settings. submitForm's return code is posted to activity.handler as message.what.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.OneKeyReservationBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class MaintainCommonThread extends Thread {
    MaintainCommonThread(MaintainCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String s = SessionStore.getCurrentCarId(activity.activity);
        OneKeyReservationBean bean = new OneKeyReservationBean();
        bean.setAutoid(s);
        String s1 = JsonMapper.toJson(bean);
        SharedPreferences preferences = activity.getSharedPreferences("chooseserver_sp", 0);
        // Values saved in chooseserver_sp override the URL pattern, host and port. Otherwise
        // activity.listKey and the thirdHost and thirdPort defaults apply, and typeKey fills the
        // third format argument.
        String s2 = String.format(preferences.getString("url", activity.listKey), new Object[] {
            preferences.getString("ip", ServerConfig.thirdHost), preferences.getString("port", ServerConfig.thirdPort), activity.typeKey
        });
        Log.i("123", s2);
        NameValuePair pairs[] = {
            new NameValuePair("jsonQueryParam", s1)
        };
        int i = activity.apiHelper.submitForm(s2, pairs);
        // Only the return code goes in the message; the response body stays in apiHelper.
        Message message = activity.handler.obtainMessage();
        message.what = i;
        activity.handler.sendMessage(message);
    }

    final MaintainCommonActivity activity;
}
