/*
 * Fetches one notification's content on a worker thread. It serializes the activity's taskId,
 * posts it as jsonQueryParam to a URL built from the saved server settings, and sends the result
 * code to the activity's handler. The arg1 tag lets NotificationDetailHandler tell this reply
 * apart from a reservation reply.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.welnolia.easydriver.bean.DataPushTaskIdBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class LoadNotificationDetailThread extends Thread {
	final NotificationDetailedAct activity;

	LoadNotificationDetailThread(NotificationDetailedAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SessionStore.loadUserInfo(activity.activity, (String) null).getUserId();
		DataPushTaskIdBean taskIdBean = new DataPushTaskIdBean();
		taskIdBean.setTaskid(activity.taskId);
		String jsonData = JsonMapper.toJson(taskIdBean);
		SharedPreferences shp = activity.getSharedPreferences("chooseserver_sp",
				Context.MODE_PRIVATE);
		// Format order is host, port, then queryContentKey as the action; the saved "url" entry
		// falls back to queryUrlKey.
		String url = String.format(shp.getString("url", activity.queryUrlKey),
				shp.getString("ip", ServerConfig.thirdHost),
				shp.getString("port", ServerConfig.thirdPort),
				activity.queryContentKey);
		NameValuePair[] nameValuePairs = { new NameValuePair(
				"jsonQueryParam", jsonData) };
		int result = activity.notificationApi.submitForm(url, nameValuePairs);
		Message message = new Message();
		// what carries submitForm's code; NotificationDetailHandler reads the body from
		// notificationApi only when it is 1.
		message.what = result;
		// 276: notification detail loaded
		message.arg1 = 276;
		activity.handler.sendMessage(message);
	}

}
