/*
 * Requests an auth code for act.userName on a worker thread and posts the result code to
 * act.codeTimerHandler. codeSendable is a gate shared with the handler and the countdown thread:
 * it is cleared here before the request and set again by the handler on failure or when the
 * countdown ends.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeRequestThread extends Thread {
    final FindBackPassTwoAct act;

    AuthCodeRequestThread(FindBackPassTwoAct act) {
        this.act = act;
    }

    @Override
    public void run() {
        // While a code is still pending, no request is made and -20 is posted, which the handler
        // shows as a rate-limit message.
        if (act.codeSendable) {
            act.countdownSeconds = 60;
            //开始计时
            act.codeSendable = false;
            String url = String.format(act.baseUrl, ServerConfig.serverIp, ServerConfig.serverPort, "produceAuthCode");
            String json = "{\"username\":" + JSONObject.quote(act.userName) + "}";
            NameValuePair[] params = {new NameValuePair(
                    "jsonQueryParam", json)};
            FormRequest request = new FormRequest();
            // A transport code other than 1 is posted as is. On 1, the server's "ret" field
            // replaces it. If parsing fails, the 1 is kept.
            int retCode = request.submitForm(url, params);
            if(retCode == 1) {
                String retString = request.getResult();
                try {
                    JSONObject jsonObject = new JSONObject(retString);
                    retCode = jsonObject.getInt("ret");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            
            Message msg = new Message();
            msg.what = retCode;
            act.codeTimerHandler.sendMessage(msg);
        } else {
            Message msg = new Message();
            msg.what = -20;
            act.codeTimerHandler.sendMessage(msg);
        }
    }

}
