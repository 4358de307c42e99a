/*
 * Requests driving data for the user's current car off the UI thread and reports to
 * activity.refreshHandler. The query carries the car's autoid and autotypeid and goes to a URL
 * built from carInfoKey and queryAction. It is submitted through the shared
 * activity.driveDataHolder; the response code becomes msg.what and the car type name travels in
 * msg.obj. With no current car it sends 18 and returns.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.bean.CarInteractiveBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

class CarTypeInfoThread extends Thread {
	final CarInteractiveActivity activity;

	CarTypeInfoThread(CarInteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String queryParam = null;
		UserInfo userInfo = SessionStore
				.loadUserInfo(activity.activity, null);
		BAutomobile automobile = null;
		if (userInfo != null) {
			automobile = userInfo.getCurrent_Car();
		}
		if (automobile == null) {
			Message message = new Message();
			message.what = 18;
			activity.refreshHandler
					.sendMessage(message);
			return;
		} else {
			String autoId = automobile.getAutoid();
			// getAutotype() must be non-null, since its id and name are read directly.
			BAutotype autotype = automobile.getAutotype();
			String autoTypeId = autotype.getAutotypeid();
			String carName = autotype.getAutotypename();
			CarInteractiveBean bean = new CarInteractiveBean();
			bean.setAutoid(autoId);
			bean.setAutotypeid(autoTypeId);
			queryParam = JsonMapper.toJson(bean);
			String action = activity.queryAction;
			String url = String.format(activity.carInfoKey,
					ServerConfig.HOST, ServerConfig.PORT, action);
			int responseCode = -1;
			NameValuePair[] params = { new NameValuePair(
					"jsonQueryParam", queryParam) };
			// Unlike CarSpeedStatsThread, this reuses the existing driveDataHolder instead of
			// creating a new FormRequest, so it must be set before the thread starts.
			responseCode = activity.driveDataHolder.submitForm(url,
					params);
			Message msg = new Message();
			msg.what = responseCode;
			msg.obj = carName;
			activity.refreshHandler.sendMessage(msg);
		}
	}
}
