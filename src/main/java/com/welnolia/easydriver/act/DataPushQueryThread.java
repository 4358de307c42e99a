/*
 * Builds a JSON query for the current user's pushed messages between the two dates. It posts the
 * query as a form field to the history action on a server chosen from saved preferences. It then
 * sends the result code to the activity's handler with arg1 16, and the response stays in the
 * request helper for the handler to read.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.DataPushToServerBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

class DataPushQueryThread extends Thread {

	final DataPushShowHistoryAct activity;

	private final Date startDate;
	private final Date endDate;

	DataPushQueryThread(DataPushShowHistoryAct activity, Date startDate, Date endDate) {
		this.activity = activity;
		this.startDate = startDate;
		this.endDate = endDate;
	}

	@Override
	public void run() {
		String userId = SessionStore.loadUserInfo((Context) activity.activity, (String) null).getUserId();
		DataPushToServerBean queryBean = new DataPushToServerBean();
		queryBean.setUserid(userId);
		queryBean.setStartdate(startDate);
		queryBean.setEnddate(endDate);
		String jsonString = JsonMapper.toJson(queryBean);
		SharedPreferences spf = activity.getSharedPreferences("chooseserver_sp", Context.MODE_PRIVATE);
		// The saved url is a format string filled in with host, port and action. With nothing
		// saved, the activity's serverUrl and the ServerConfig defaults are used.
		String format = spf.getString("url", activity.serverUrl);
		String ip = spf.getString("ip", ServerConfig.thirdHost);
		String port = spf.getString("port", ServerConfig.thirdPort);
		String url = String.format(format, ip, port, activity.queryHistoryAction);
		Log.i("123",url);
		NameValuePair nvPair = new NameValuePair("jsonQueryParam", jsonString);
		NameValuePair[] values = new NameValuePair[] {nvPair};
		int resultCode = activity.requestHelper.submitForm(url, values);
		Message msg = new Message();
		msg.what = resultCode;
		msg.arg1 = 16;
		activity.handler.sendMessage(msg);
	}
}
