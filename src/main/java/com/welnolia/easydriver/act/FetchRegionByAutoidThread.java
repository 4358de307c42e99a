/*
 * Fetches the regions defined for the current car in the background and passes the reply on for
 * the region spinner. The autoid comes from SessionStore's current car rather than from a field on
 * the activity. The method name findRegionByAutoid is fixed in the URL. On success the raw reply
 * string goes to stateHandler as what 1; any other status sends what 0.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FetchRegionByAutoidThread extends Thread {
    final QueryElectronicFenceAct activity;

    FetchRegionByAutoidThread(QueryElectronicFenceAct activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        String url = String.format(ServerConfig.URL_FORMAT, ServerConfig.IP,
                ServerConfig.PORT, "findRegionByAutoid");
        FormRequest request = new FormRequest();
        JSONObject object = new JSONObject();
        try {
            object.put("autoid",
                    SessionStore.getCurrentCar(activity.activity).getAutoid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NameValuePair value = new NameValuePair("jsonQueryParam",
                object.toString());
        int status = request.submitForm(url, new NameValuePair[]{value});
        if (status == 1) {
            String result = request.getResult();
            Message msg = new Message();
            msg.what = 1;
            // The body is passed unparsed, so mapping it and any parse error are left to the
            // handler.
            msg.obj = result;
            activity.stateHandler.sendMessage(msg);
        } else {
            activity.stateHandler.sendEmptyMessage(0);
        }
    }
}
