/*
 * Posts the car id as JSON in jsonQueryParam to findAutomobileRegularAction on the primary host.
 * It then reports to MainActivity.syncHandler: message 2 after every request, whatever the
 * outcome, plus message 1 when the reply's ret.fitflag equals 1.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.CheckCarTypeIsMatchBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CarTypeMatchThread extends Thread {
    private final String autoId;

    CarTypeMatchThread(MainActivity mainActivity, String s) {
        this.mainActivity = mainActivity;
        autoId = s;
    }

    @Override
    public void run() {
        String s = String.format(mainActivity.actionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort, ServerConfig.findAutomobileRegularAction);
        FormRequest formRequest = new FormRequest();
        CheckCarTypeIsMatchBean bean = new CheckCarTypeIsMatchBean();
        bean.setAutoid(autoId);
        String s1 = JsonMapper.toJson(bean);
        NameValuePair pairs[] = {
            new NameValuePair("jsonQueryParam", s1)
        };
        // The reply body is read only when submitForm returns 1.
        int i = formRequest.submitForm(s, pairs);
        // This is sent before the reply is examined, so the receiver learns the request finished
        // even when it failed or the JSON is bad.
        mainActivity.syncHandler.sendEmptyMessage(2);
        if (i == 1) {
            String s2 = formRequest.getResult();
            try {
                JSONObject jsonObject = new JSONObject(s2);
                JSONObject ret = null;
                if (jsonObject != null)
                    ret = jsonObject.getJSONObject("ret");
                if (ret != null) {
                    String s3 = ret.getString("fitflag");
                    boolean flag = false;
                    // fitflag is read as a string first, so an empty or blank value leaves flag
                    // false instead of making getInt throw. For example, "" gives false, "0" gives
                    // false and "1" gives true.
                    if (s3 != null) {
                        String s4 = s3.trim();
                        String s5 = "";
                        if (!s4.equals(s5)) {
                            int j = ret.getInt("fitflag");
                            flag = false;
                            if (j == 1)
                                flag = true;
                        }
                    }
                    if (flag)
                        mainActivity.syncHandler.sendEmptyMessage(1);
                }
            }
            catch (JSONException e) {
                // A missing ret or fitflag key throws, and the exception is only printed, so no
                // message 1 is sent.
                e.printStackTrace();
            }
        }
        return;
    }

    final MainActivity mainActivity;
}
