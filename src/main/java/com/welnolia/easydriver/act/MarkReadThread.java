/*
 * Reports a notification as read by sending its detail id with read status "1" and the current
 * time. submitForm's outcome maps to one of two handler codes, so NotificationDetailHandler can
 * count failures and retry.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.DataPushUpdateReadBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

class MarkReadThread extends Thread {
	final NotificationDetailedAct activity;

	MarkReadThread(NotificationDetailedAct activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		DataPushUpdateReadBean updateReadBean = new DataPushUpdateReadBean();
		updateReadBean.setDetailid(activity.detailId);
		updateReadBean.setReadstatus("1");
		updateReadBean.setReadtime(new Date());
		String jsonData = JsonMapper.toJson(updateReadBean);
		// The template and host come straight from queryUrlKey and ServerConfig, not from the
		// saved chooseserver_sp settings used by the other notification requests.
		String url = String.format(
				activity.queryUrlKey,
				ServerConfig.thirdHost, ServerConfig.thirdPort,
				activity.updateReadKey);
		NameValuePair[] nameValuePairs = { new NameValuePair(
				"jsonQueryParam", jsonData) };
		int result = activity.notificationApi.submitForm(url,
				nameValuePairs);
		// Any code other than 1, -1 included, becomes 274, so the handler counts it as a failed
		// attempt.
		int msg = 0;
		// 273: marked as read, 274: request failed
		if (result == 1) {
			msg = 273;
		} else {
			msg = 274;
		}
		Message message = new Message();
		message.what = msg;
		activity.handler.sendMessage(message);
	}
}
