/*
 * Fetches the fences already stored for activity.userName on a background thread and hands the raw
 * reply to locationHandler. The request body is {"autoid": userName} in the jsonQueryParam form
 * field. A successful request sends code 1 with the response string as msg.obj; any other result
 * sends 0.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 查询已添加的电子围栏信息
 */
class FindRegionThread extends Thread { 
	final ElectronicFenceAct activity;
	FindRegionThread(ElectronicFenceAct activity) { super(); this.activity = activity; }
	
	@Override
	public void run() {
		String realUrl = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort, "findRegionByAutoid");
		FormRequest formRequest = new FormRequest();
		JSONObject object = new JSONObject();
		try {
			object.put("autoid", activity.userName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = object.toString();
		NameValuePair[] params = {new NameValuePair("jsonQueryParam", url)};
		int result = formRequest.submitForm(realUrl, params);
		if(result == 1) {
			String res = formRequest.getResult();
			Message msg = new Message();
			msg.what = 1;
			// The body is passed unparsed; parsing is left to the receiving handler on the UI
			// thread.
			msg.obj = res;
			activity.locationHandler.sendMessage(msg);
		} else {
			activity.locationHandler.sendEmptyMessage(0);
		}
	}
}
