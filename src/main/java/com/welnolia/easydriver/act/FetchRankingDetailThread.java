/*
 * Fetches the detailed driving ranking for activity.autoId in the background and posts the outcome
 * to activity.handler. The reply's ret field is read as a JSON string and mapped to a list of
 * RankingDetailedBean through RankingDetailTypeReference. The handler sees what 1 with the
 * non-empty list in obj, 0 for an empty list, or -1 when the request fails or the reply is not
 * valid JSON.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.RankingDetailedBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FetchRankingDetailThread extends Thread {
    final RankingDetailedAct activity;

    FetchRankingDetailThread(RankingDetailedAct activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        String urlBase = ServerConfig.URL_FORMAT;
        String interfaceName = ServerConfig.RANKING_DETAIL_METHOD;

        String address = String.format(urlBase, ServerConfig.IP,
                ServerConfig.PORT, interfaceName);

        // Builds {"automobiles":{"autoid":...}}. Unlike the fence fetches, which put autoid at the
        // top level, the id is nested one level down.
        JSONObject params = new JSONObject();
        JSONObject autoJsonObject = new JSONObject();
        try {
            autoJsonObject.put("autoid", activity.autoId);
            params.put("automobiles", autoJsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String queryParamString = params.toString();
        FormRequest request = new FormRequest();
        NameValuePair value = new NameValuePair("jsonQueryParam",
                queryParamString);
        int status = request.submitForm(address, new NameValuePair[]{value});


        if (status == 1) {
            String jsonString = request.getResult();
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // getString throws JSONException when ret is missing. That lands in the catch
                // below and is reported as -1, the same as a network failure.
                String retJson = jsonObject.getString("ret");
                List<RankingDetailedBean> rankingDetailedBeans = JsonMapper
                        .fromJsonTypeRef(retJson,
                                new RankingDetailTypeReference(this));
                if (rankingDetailedBeans.size() <= 0) {
                    activity.handler.sendEmptyMessage(0);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = rankingDetailedBeans;
                    activity.handler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(-1);
            }
        } else {
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
