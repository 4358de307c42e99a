/*
 * Requests the top ranking for the current car from the server and reports to fragment.handler:
 * what 1 with the parsed list, 0 when the list is empty, -1 when the request fails or the response
 * is not the expected JSON.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import java.util.List;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.welnolia.easydriver.bean.RankingBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

class RankingLoadThread extends Thread {
	final RankingFragment fragment;
	RankingLoadThread(RankingFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void run() {
		// The action URL is filled from the backupActionUrl format with the primary host, port and
		// top-rank action name.
		String url = String.format( ServerConfig.backupActionUrl,
				ServerConfig.primaryHost, ServerConfig.primaryPort,
				 ServerConfig.topRankAction);

		// The request body has the form {"automobiles":{"autoid":...}}; a JSONException while
		// building it is only printed, and whatever was put so far is still sent.
		JSONObject automoblies = new JSONObject();
		JSONObject object = new JSONObject();
		try{
			
			automoblies.put("autoid", SessionStore.getCurrentCar(fragment.getActivity()).getAutoid());
			object.put("automobiles", automoblies);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		String jsonQueryParam = object.toString();
		FormRequest formRequest=new FormRequest();
		// The JSON travels as a single form field named jsonQueryParam; submitForm returning 1
		// marks success.
		int submitForm = formRequest.submitForm(
				url,
				new NameValuePair[] { new NameValuePair("jsonQueryParam",
						jsonQueryParam) });
		if (submitForm == 1) {
			String result = formRequest.getResult();
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(
						result);
				String string = jsonObject.getString("ret");
				// The "ret" string is mapped to List<RankingBean> through RankingTypeReference;
				// getString throws JSONException when ret is missing, which ends in what -1.
				List<RankingBean> list = JsonMapper.fromJsonTypeRef(string, new RankingTypeReference(this));

				if(list.size()<=0){
					fragment.handler.sendEmptyMessage(0);
				}else{
					Message message=new Message();
					message.what =1;
					message.obj = list;
					fragment.handler.sendMessage(message);
				}

			} catch (JSONException e) {
				e.printStackTrace();
				fragment.handler.sendEmptyMessage(-1);
			}

		} else {
			fragment.handler.sendEmptyMessage(-1);
		}
	}
	
}
