/*
 * Submits a one-key reservation off the UI thread. It wraps the current car id and the given
 * comment in JSON and posts it to a URL whose action segment is the id passed in. submitForm's
 * code goes to the activity's handler, tagged in arg1 as a reservation reply so it is told apart
 * from a detail load.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.OneKeyReservationBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class ReserveNotificationThread extends Thread {
	/**
	 * comments becomes the reservation comment, and id is used only as the URL action.
	 */
	private final String comments, id;
	final NotificationDetailedAct activity;

	ReserveNotificationThread(NotificationDetailedAct activity,
			String comments, String id) {
		this.activity = activity;
		this.comments = comments;
		this.id = id;
	}

	@Override
	public void run() {
		String autoId = SessionStore.getCurrentCarId(activity.activity);
		OneKeyReservationBean oneKeyReservationBean = new OneKeyReservationBean();
		oneKeyReservationBean.setAutoid(autoId);
		oneKeyReservationBean.setComments(comments);
		String jsonData = JsonMapper.toJson(oneKeyReservationBean);
		SharedPreferences shp = activity.getSharedPreferences("chooseserver_sp",
				Context.MODE_PRIVATE);
		// The template is the saved "url" entry or queryUrlKey, filled with host, port and id in
		// that order.
		String url = String.format(shp.getString("url", activity.queryUrlKey),
				shp.getString("ip", ServerConfig.thirdHost),
				shp.getString("port", ServerConfig.thirdPort), this.id);
		Log.i("123", url);

		NameValuePair[] nameValuePairs = { new NameValuePair(
				"jsonQueryParam", jsonData) };
		int result = activity.notificationApi.submitForm(url, nameValuePairs);
		Log.i("NotificationDetailedAct", new StringBuilder(String.valueOf(result)).toString());
		// obtainMessage takes a pooled Message already targeted at this handler.
		Message message = activity.handler.obtainMessage();
		message.what = result;
		// 275: reservation submitted
		message.arg1 = 275;
		activity.handler.sendMessage(message);
	}
}
