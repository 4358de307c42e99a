/*
 * Fetches the current car's driving ranking on a background thread and posts the outcome to the
 * activity's handler. The body {"automobiles":{"autoid":...}} goes as the jsonQueryParam form
 * field. If submitForm returns 1, the "ret" string is parsed into a list. That list is reported as
 * 1 with the list, or as 0 when empty; a failed request or a JSONException is reported as -1.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.RankingDetailedBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class TravelStatsThread extends Thread {

    final YJTTravelAct activity;

    TravelStatsThread(YJTTravelAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String urlString = String.format(
                ServerConfig.urlFormat,
                ServerConfig.ip,
                ServerConfig.port, ServerConfig.rankingDetailMethod);
        JSONObject autifullid = new JSONObject();
        // Trimmed so whitespace around the stored id is not sent to the server.
        String autoId = SessionStore.getCurrentCar(activity.activity)
                .getAutoid().trim();
        JSONObject autiaojson = new JSONObject();
        // JSONObject.put throws only on a null key or a non-finite number, and neither occurs with
        // these string values.
        try {
            autifullid.put("autoid", autoId);
            autiaojson.put("automobiles", autifullid);

        } catch (JSONException e) {

            e.printStackTrace();
        }
        String jsonstr = autiaojson.toString();
        FormRequest dataService = new FormRequest();
        NameValuePair[] nvps = { new NameValuePair(
                "jsonQueryParam", jsonstr) };
        int result = dataService.submitForm(urlString, nvps);
        // Any return code other than 1 from submitForm is reported as a network failure.
        if (result == 1) {
            String mBBehaviurJson = dataService.getResult();
            // If JSON parsing fails, -1 is sent to the handler.
            try {
                // The TypeReference subclass keeps the element type, so the list holds
                // RankingDetailedBean objects rather than maps.
                List<RankingDetailedBean> mBBehaviurList = JsonMapper
                        .fromJsonTypeRef(new JSONObject(mBBehaviurJson)
                                .getString("ret"),
                                new RankingListTypeReference(this));
                // 判空
                int size = mBBehaviurList.size();
                // An empty list goes out as 0, so the handler shows the no-data message instead of
                // reading element 0.
                if (size <= 0) {

                    activity.handler.sendEmptyMessage(0);
                } else {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = mBBehaviurList;
                    activity.handler.sendMessage(msg);
                }
            } catch (JSONException e1) {

                e1.printStackTrace();
                activity.handler.sendEmptyMessage(- 1);
            }
        } else {
            activity.handler.sendEmptyMessage(- 1);
        }
    }
}
