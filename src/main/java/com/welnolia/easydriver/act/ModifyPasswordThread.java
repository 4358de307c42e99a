/*
 * Submits a new password with the auth code for act.userName on a worker thread and posts the
 * result code to act.resultHandler. The password is hashed with Md5Util.md5 before it goes into
 * the FindBackPassBean, so only the hash is placed in the request.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.FindBackPassBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.network.Md5Util;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ModifyPasswordThread extends Thread {
    final FindBackPassTwoAct act;
    private final String password;
    private final String authCode;

    ModifyPasswordThread(FindBackPassTwoAct act, String password, String authCode) {
        this.act = act;
        this.password = password;
        this.authCode = authCode;
    }

    @Override
    public void run() {
        // act.baseUrl is a format string filled with the server ip, the port and the action name,
        // here "modifyPassword".
        String url = String.format(act.baseUrl, ServerConfig.serverIp, ServerConfig.serverPort, "modifyPassword");
        FindBackPassBean passBean = new FindBackPassBean();
        passBean.setUsername(act.userName);
        passBean.setUserpwd(Md5Util.md5(password));
        passBean.setCode(authCode);

        String json = JsonMapper.toJson(passBean);
        NameValuePair[] params = {new NameValuePair(
                "jsonQueryParam", json)};
        FormRequest request = new FormRequest();
        // Transport code 1 is replaced by the server's "ret" value. A parse failure keeps the 1,
        // which the handler then shows as success.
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
        act.resultHandler.sendMessage(msg);
    }
}
