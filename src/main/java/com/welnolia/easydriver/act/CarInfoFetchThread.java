/*
 * Looks up the user's car on a background thread and stores its id for the settings screen. It
 * posts a form whose jsonQueryParam names the user, reads the first entry of the reply's "ret"
 * array, and saves that entry's "autoid" through SessionStore. It then signals the activity's
 * handler with 1 or -1, and SettingHandler reacts to that code by reading the stored car id back.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class CarInfoFetchThread extends Thread {

    final SettingActivity settingActivity;
    private final String userId;

    CarInfoFetchThread(SettingActivity settingActivity, String userId) {
        super();
        this.settingActivity = settingActivity;
        this.userId = userId;
    }

    @Override
    public void run() {
        String actionUrl = String.format(settingActivity.serverAddress, ServerConfig.primaryHost, ServerConfig.primaryPort,
                "findAutomobile");
        final String jsonQueryString = "{\"userinfo\":{\"userid\":" + "\""
                + userId + "\"" + "}" + "}";
        final NameValuePair[] nvps = new NameValuePair[]{new NameValuePair(
                "jsonQueryParam", jsonQueryString)};
        FormRequest service = new FormRequest();
        int flag = service.submitForm(actionUrl, nvps);
        // A flag of 1 from submitForm means success; every other value is reported to the handler
        // as -1.
        if (flag == 1) {
            String result = service.getResult();
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(result);
                JSONArray ret = jsonObject.getJSONArray("ret");
                JSONObject car = ret.getJSONObject(0);
                String autoId = car.getString("autoid");
                SessionStore.setSessionCarId(autoId);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is sent even when parsing threw, for example on an empty "ret" array, so the
            // receiver must check the stored car id itself.
            settingActivity.handler.sendEmptyMessage(1);
        } else {
            settingActivity.handler.sendEmptyMessage(-1);
        }
    }
}
