/*
 * Builds a JSON body with the logged-in user's id on a worker thread and posts it as the
 * jsonQueryParam form field. The target URL comes from the saved server settings. submitForm's
 * return code goes to the activity's handler as msg.what, and the response body stays in
 * dataManager, where a handler reading dataManager.getResult() finds it.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.DelNotificationsBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class DeleteNotificationsThread extends Thread {

	final NotificationSettingAct activity;

	DeleteNotificationsThread(NotificationSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String userId = SessionStore.loadUserInfo(activity.activity,
				(String) null).getUserId();
		DelNotificationsBean delNotificationsBean = new DelNotificationsBean();
		DelNotificationsBean.UserInfo userInfoq = delNotificationsBean.new UserInfo();
		userInfoq.setUserid(userId);
		delNotificationsBean.setUserinfo(userInfoq);
		String jsonData = JsonMapper.toJson(delNotificationsBean);
		SharedPreferences shp = activity.getSharedPreferences("chooseserver_sp",
				Context.MODE_PRIVATE);
		// The template is the saved "url" entry, or settingKey when none is saved. It is filled in
		// order with host, port and settingValue, so it must take three string arguments in that
		// order.
		String url = String.format(shp.getString("url", activity.settingKey),
				shp.getString("ip", ServerConfig.thirdHost),
				shp.getString("port", ServerConfig.thirdPort), activity.settingValue);
		Log.i("123", url);

		NameValuePair[] nameValuePairs = { new NameValuePair(
				"jsonQueryParam", jsonData) };
		int result = activity.dataManager.submitForm(
				url, nameValuePairs);
		// msg.what is submitForm's code unchanged; NotificationSettingHandler parses the body on 1
		// and shows a failure toast on -1.
		Message message = new Message();
		message.what = result;
		activity.handler.sendMessage(message);
	}

}
