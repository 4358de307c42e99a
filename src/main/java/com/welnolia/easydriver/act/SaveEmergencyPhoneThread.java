/*
 * Saves both emergency numbers in one request on a background thread. Each number becomes an
 * EmergencyRescueBean for activity.userId with the current time and a rank, 1 for the primary and
 * 2 for the secondary. These are the same ranks the list display maps to its two fields. Both
 * beans are wrapped in one "ret" array and posted to saveAction, and submitForm's code is
 * forwarded as msg.what to activity.handler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.EmergencyRescueBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 功能描述: 保存紧急救援电话号码
 */
class SaveEmergencyPhoneThread extends Thread {
	final EditTelephoneNumberAct activity;
	private final String primaryPhone;
	private final String secondaryPhone;

	SaveEmergencyPhoneThread(EditTelephoneNumberAct activity, String primaryPhone, String secondaryPhone) {
		super();
		this.activity = activity;
		this.primaryPhone = primaryPhone;
		this.secondaryPhone = secondaryPhone;
	}

	@Override
	public void run() {
		EmergencyRescueBean emergencybean1 = new EmergencyRescueBean();
		emergencybean1.setUserid(activity.userId);
		emergencybean1.setPhone(primaryPhone);
		emergencybean1.setCreateddate(new Date());
		emergencybean1.setRank(1);
		String param1 = JsonMapper.toJson(emergencybean1);

		EmergencyRescueBean emergencybean2 = new EmergencyRescueBean();
		emergencybean2.setUserid(activity.userId);
		emergencybean2.setPhone(secondaryPhone);
		emergencybean2.setCreateddate(new Date());
		emergencybean2.setRank(2);
		String param2 = JsonMapper.toJson(emergencybean2);

		// The bean JSON is spliced in as text, giving {"ret":[{…rank 1…},{…rank 2…}]}, the same
		// "ret" shape the list reply is read from.
		String jsonQueryParam = "{\"ret\":[" + param1 + "," + param2 + "]}";

		String realUrl = String.format(activity.serverUrl, ServerConfig.primaryHost, ServerConfig.primaryPort, activity.saveAction);
		NameValuePair[] params = { new NameValuePair("jsonQueryParam", jsonQueryParam) };
		int result = activity.requestHelper.submitForm(realUrl, params);
		Message msg = new Message();
		msg.what = result;
		activity.handler.sendMessage(msg);
	}
}
