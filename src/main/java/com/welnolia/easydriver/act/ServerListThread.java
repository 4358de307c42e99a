/*
 * Fetches the server list from ServerConfig's fourthHost and fourthPort, stores it in
 * LoginAct.servers and signals serverListHandler. The signal is 1 on success, -10 for an empty or
 * unparseable body, and otherwise the raw submitForm code.
 */
package com.welnolia.easydriver.act;

import android.util.Log;

import com.welnolia.easydriver.bean.GetServerListRetBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

class ServerListThread extends Thread {

    final LoginAct activity;

    ServerListThread(LoginAct act) {
        activity = act;
    }

    @Override
    public void run() {
        // fourthActionUrl is filled with host, port and getServerListAction, in that order.
        String url = String.format(ServerConfig.fourthActionUrl,
                ServerConfig.fourthHost, ServerConfig.fourthPort,
                ServerConfig.getServerListAction);
        NameValuePair[] params = new NameValuePair[0];

        // Assigning a new FormRequest to activity.apiClient replaces whatever request object the
        // activity held before.
        activity.apiClient = new FormRequest();

        int tmpRes = activity.apiClient.submitForm(url, params);
        if (tmpRes == 1) {
            String jsonStr = activity.apiClient.getResult();

            if (jsonStr == null || jsonStr.equals("")) {
                activity.serverListHandler
                        .sendEmptyMessage(-10);
                return;
            } else {
                Log.i("devlog", "jsonStr=" + jsonStr);
                GetServerListRetBean serverList = JsonMapper
                        .fromJson(jsonStr, GetServerListRetBean.class);

                if (serverList == null) {
                    activity.serverListHandler
                            .sendEmptyMessage(-10);
                    return;
                } else {
                    // servers is written before message 1 is sent, so the handler can read the
                    // list when 1 arrives.
                    activity.servers = serverList.getRet();
                    activity.serverListHandler
                            .sendEmptyMessage(1);
                }
            }
        } else {
            // Any result other than 1 is forwarded unchanged as the message what.
            activity.serverListHandler.sendEmptyMessage(tmpRes);
        }

    }

}
