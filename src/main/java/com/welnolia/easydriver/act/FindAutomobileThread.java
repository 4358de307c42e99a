/*
 * Fetches a user's car list off the main thread and hands the raw reply to the activity's
 * resultHandler. The request body is {"userinfo":{"userid":...}}, sent in the jsonQueryParam form
 * field to the findAutomobile action.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FindAutomobileThread extends Thread {
    final CarBindActivity activity;
    private final String userId;
    
    FindAutomobileThread(CarBindActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }
    
    @Override
    public void run() {
        String method = "findAutomobile";
        String uri = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort,
            method);
        FormRequest task = new FormRequest();
        // A JSONException from put is caught below and also ends in the -1 message.
        JSONObject userinfo = new JSONObject();
        try {
            userinfo.put("userid", userId);
            JSONObject queryInfo = new JSONObject();
            queryInfo.put("userinfo", userinfo);
            String requestString = queryInfo.toString();
            NameValuePair[] data = { new NameValuePair("jsonQueryParam", requestString) };
            int retCode = task.submitForm(uri, data);
            
            // Only a submit result of 1 counts as success; the reply goes out unparsed in msg.obj
            // for the handler to decode.
            if (retCode == 1) {
                String json = task.getResult();
                Message msg = new Message();
                msg.obj = json;
                msg.what = 0;
                activity.resultHandler.sendMessage(msg);
                return;
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent only when no what 0 message was sent.
        activity.resultHandler.sendEmptyMessage(-1);
    }

}
