/*
 * Fetches the server list on a worker thread, stores the parsed entries in activity.servers and
 * reports the outcome to activity.serverHandler. Code 1 means servers is ready. -10 means an empty
 * or unparseable reply. Any other transport code is passed through.
 */
package com.welnolia.easydriver.act;

import android.util.Log;

import com.welnolia.easydriver.bean.GetServerListRetBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;

class GetServerListThread extends Thread {
    final FindBackPassOneAct activity;

    GetServerListThread(FindBackPassOneAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = String.format(ServerConfig.listUrlFormat, ServerConfig.listServerIp, ServerConfig.listServerPort, ServerConfig.serverListAction);

        NameValuePair[] params = {};
        // The FormRequest is kept in an activity field, so the response stays reachable from the
        // activity after this thread ends.
        activity.requestHelper = new FormRequest();
        int ret = activity.requestHelper.submitForm(url, params);
        if (ret == 1) {
            String jsonStr = activity.requestHelper.getResult();

            if (null == jsonStr || jsonStr.equals("")) {
                activity.serverHandler.sendEmptyMessage(-10);
            } else {
                Log.i("yan", "jsonStr="+jsonStr);

                GetServerListRetBean bean = JsonMapper.fromJson(jsonStr, GetServerListRetBean.class);

                if (bean == null) {
                    activity.serverHandler.sendEmptyMessage(-10);
                } else {
                    // servers is assigned before message 1 is sent, so the handler already sees
                    // the list when it handles that message.
                    activity.servers = bean.getRet();
                    activity.serverHandler.sendEmptyMessage(1);
                }
            }
        } else {
            activity.serverHandler.sendEmptyMessage(ret);
        }
    }
}
