/*
 * Requests speed statistics for the user's current car off the UI thread and passes the result
 * code to activity.speedHandler. It loads the saved UserInfo, builds a query naming the car's
 * autoid, and posts it as the jsonQueryParam form field. The FormRequest is stored in
 * activity.speedRecorder so the handler can read the body. With no current car it sends 18 and
 * returns.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.CarInteractiveSpeedAutoBean;
import com.welnolia.easydriver.bean.CarInteractiveSpeedRequestBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class CarSpeedStatsThread extends Thread {
	final CarInteractiveActivity activity;

	CarSpeedStatsThread(CarInteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// carInfoKey is a format string filled with host, port and action, in that order.
		String url = String.format(activity.carInfoKey,
				ServerConfig.HOST, ServerConfig.PORT,
				ServerConfig.SPEED_ACTION);

		String json = null;

		CarInteractiveSpeedRequestBean query_bean = new CarInteractiveSpeedRequestBean();
		CarInteractiveSpeedAutoBean autobean = new CarInteractiveSpeedAutoBean();
		// 在请求数据时候检查车辆信息
		UserInfo userInfo = SessionStore
				.loadUserInfo(activity.activity, null);

		BAutomobile automobile = null;
		if (userInfo != null) {
			automobile = userInfo.getCurrent_Car();
		}
		if (automobile == null) {
			Message message = new Message();
			message.what = 18;
			activity.speedHandler
					.sendMessage(message);
			return;
		} else {
			String autoId = automobile.getAutoid();
			autobean.setAutoid(autoId);
			query_bean.setAutomobile(autobean);
			json = JsonMapper.toJson(query_bean);
			int responseCode = -1;
			NameValuePair[] params = { new NameValuePair(
					"jsonQueryParam", json) };
			// Assigned before the message is sent, so the handler reading speedRecorder sees this
			// request's result.
			activity.speedRecorder = new FormRequest();
			responseCode = activity.speedRecorder.submitForm(url,
					params);
			Message msg = new Message();
			// submitForm's return value becomes msg.what, which the handler switches on.
			msg.what = responseCode;
			activity.speedHandler.sendMessage(msg);
		}
	}
}
