/*
 * Fetches every fence record for activity.userId on a background thread and reports the outcome to
 * activity.queryHandler. The query is a JSON object with a single autoid key, posted as the form
 * field jsonQueryParam. The reply is mapped to QueryFenceBeans, and its ret array decides the
 * message: what 1 with the QueryFenceBean[] in obj, 0 when ret is null or empty, and -1 when
 * submitForm does not return 1.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.QueryFenceBean;
import com.welnolia.easydriver.bean.QueryFenceBeans;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FetchAllFencesThread extends Thread {
    final QueryElectronicFenceAct activity;

    FetchAllFencesThread(QueryElectronicFenceAct activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        String url = String.format(ServerConfig.URL_FORMAT, ServerConfig.IP,
                ServerConfig.PORT, ServerConfig.FENCE_RECORDS_METHOD);
        FormRequest request = new FormRequest();
        JSONObject object = new JSONObject();
        try {
            // A JSONException here is only logged, so the request still goes out with whatever
            // keys were set.
            object.put("autoid", activity.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NameValuePair value = new NameValuePair("jsonQueryParam",
                object.toString());
        // Only a status of 1 counts as success; any other value is reported to the handler as -1.
        int status = request.submitForm(url, new NameValuePair[]{value});
        if (status == 1) {
            String result = request.getResult();
            QueryFenceBeans fenceBean = JsonMapper.fromJson(
                    result,
                    QueryFenceBeans.class);
            QueryFenceBean[] resultBeans = fenceBean.getRet();
            if (resultBeans == null || resultBeans.length == 0) {
                activity.queryHandler.sendEmptyMessage(0);
            } else {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = resultBeans;
                activity.queryHandler.sendMessage(msg);
            }
        } else {
        	activity.queryHandler.sendEmptyMessage(-1);
        }
    }
}
