/*
 * Requests the emergency phone list for activity.userId in the background and forwards
 * submitForm's return code unchanged as msg.what to activity.handler. The response body stays in
 * the shared requestHelper, where the receiving handler reads it with getResult.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 功能描述: 获取电话号码
 */
class LoadPhoneListThread extends Thread {
	final EmergencyRescueAct activity;
	LoadPhoneListThread(EmergencyRescueAct activity) { 
		super(); 
		this.activity = activity;
	}
	@Override
	public void run() {
		String jsonQueryParam = "{\"userid\":\"" + activity.userId + "\"}";
		String realUrl = String.format(activity.serverUrl, ServerConfig.primaryHost, ServerConfig.primaryPort,activity.viewAction);
		NameValuePair[] params = { new NameValuePair("jsonQueryParam", jsonQueryParam) };
		int result = activity.requestHelper.submitForm(realUrl, params);
		Message msg = new Message();
		msg.what = result;
		activity.handler.sendMessage(msg);
	}
}
