/*
 * Requests one item by comment id off the UI thread. The id is wrapped in a MaintainCommonBean and
 * sent as JSON in jsonQueryParam to an address built from saved server settings. submitForm's
 * return code is posted to activity.handler as message.what.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.MaintainCommonBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

class MaintainDetailThread extends Thread {
    MaintainDetailThread(MaintainCommonDetailActivity activity, String s) {
        this.activity = activity;
        commentId = s;
    }

    @Override
    public void run() {
        MaintainCommonBean bean = new MaintainCommonBean();
        bean.setCommentid(commentId);
        String s = JsonMapper.toJson(bean);
        SharedPreferences preferences = activity.getSharedPreferences("chooseserver_sp", 0);
        // Saved url, ip and port in chooseserver_sp take priority over activity.listKey and the
        // thirdHost and thirdPort defaults. typeKey is always the third format argument.
        String s1 = String.format(preferences.getString("url", activity.listKey), new Object[] {
            preferences.getString("ip", ServerConfig.thirdHost), preferences.getString("port", ServerConfig.thirdPort), activity.typeKey
        });
        Log.i("123", s1);
        NameValuePair pairs[] = {
            new NameValuePair("jsonQueryParam", s)
        };
        int i = activity.apiHelper.submitForm(s1, pairs);
        // The message carries only the return code; the body is left in apiHelper for the handler
        // to read.
        Message message = activity.handler.obtainMessage();
        message.what = i;
        activity.handler.sendMessage(message);
    }

    private final String commentId;
    final MaintainCommonDetailActivity activity;
}
