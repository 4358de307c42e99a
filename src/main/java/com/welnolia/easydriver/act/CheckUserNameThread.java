/*
 * Asks the server on a worker thread whether the trimmed name in usernameEdit is known. It then
 * posts the result code to act.handler with that name in msg.obj.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CheckUserNameThread extends Thread {
    final FindBackPassOneAct act;

    CheckUserNameThread(FindBackPassOneAct act) {
        this.act = act;
    }

    @Override
    public void run() {
        String url = String.format(ServerConfig.urlFormat,
                ServerConfig.serverIp, ServerConfig.serverPort, "checkUserName");
        final String username = act.usernameEdit.getText().toString().trim();
        // JSONObject.quote escapes quotes and backslashes, so the name stays a valid JSON string.
        String json = "{\"username\":" + JSONObject.quote(username) + "}";
        NameValuePair[] params = {new NameValuePair("jsonQueryParam", json)};
        FormRequest request = new FormRequest();
        // A transport code of 1 is replaced by the server's "ret" value. Any other code, or a
        // parse failure, is posted unchanged.
        int retCode = request.submitForm(url, params);
        if (retCode == 1) {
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
        msg.obj = username;
        act.handler.sendMessage(msg);
    }
}
