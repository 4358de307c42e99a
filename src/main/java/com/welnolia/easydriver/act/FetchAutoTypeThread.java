/*
 * Looks up the user's car type on a worker thread by posting {"userinfo":{"userid":...}} to the
 * findAutomobile action. It reads the first entry of the "ret" array and stores its autotype id
 * and name on the activity. It then signals pictureHandler with 1 when submitForm returned 1, and
 * with -1 otherwise.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

class FetchAutoTypeThread extends Thread {
	private final String userId;
	final OBDPositionActivity activity;

	FetchAutoTypeThread(OBDPositionActivity activity, String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		String url = String.format(activity.baseUrl, ServerConfig.primaryHost,
				ServerConfig.primaryPort, "findAutomobile");
		String jsonData = "{\"userinfo\":{\"userid\":\"" + userId + "\"}}";
		NameValuePair pairs[] = { new NameValuePair("jsonQueryParam", jsonData) };
		FormRequest formRequest = new FormRequest();
		int ret = formRequest.submitForm(url, pairs);
		// A parse failure is only logged and 1 is still sent, so the receiver sees whatever userId
		// and pictureId the activity already held.
		if (ret == 1) {
			String resultMsg = formRequest.getResult();
			try {
				JSONObject jOject = new JSONObject(resultMsg);
				JSONArray array = jOject.getJSONArray("ret");
				// Only element 0 is read; an empty array throws and ends up in the catch.
				JSONObject object = array.getJSONObject(0);
				JSONObject object2 = object.getJSONObject("autotype");
				activity.userId = object2.getString("autotypeid");
				activity.pictureId = object2.getString("autotypename");
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.pictureHandler.sendEmptyMessage(1);
		} else {
			activity.pictureHandler.sendEmptyMessage(-1);
		}
	}
}
