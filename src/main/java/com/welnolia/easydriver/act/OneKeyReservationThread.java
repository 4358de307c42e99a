/*
 * Submits a form for the current car on a background thread and reports the result to the
 * activity's handler. It wraps the car's autoid in a JSON bean sent as "jsonQueryParam" and builds
 * the URL from the "chooseserver_sp" preferences. It then posts a message whose what is the
 * submitForm result and whose arg1 is 16.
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

class OneKeyReservationThread extends Thread{
	final AKeyOpenCoverRecordsActivity activity;
	OneKeyReservationThread(AKeyOpenCoverRecordsActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		String autoid=SessionStore.getCurrentCarId(activity.activity);
		OneKeyReservationBean onkbean =new OneKeyReservationBean();
		onkbean.setAutoid(autoid);
		String beanStr = JsonMapper.toJson(onkbean);

		SharedPreferences chooseserver_sp = activity.getSharedPreferences("chooseserver_sp", Context.MODE_PRIVATE);
		// The stored "url", or typeKey if absent, is a format pattern filled with ip, port and
		// insuranceKey in that order; ip and port fall back to ServerConfig's third host and port.
		String url=String.format(chooseserver_sp.getString("url", activity.typeKey), chooseserver_sp.getString("ip", ServerConfig.thirdHost),
				chooseserver_sp.getString("port",  ServerConfig.thirdPort),activity.insuranceKey);
		Log.i("123", url);
		NameValuePair[] nameValuePairs = {new NameValuePair("jsonQueryParam", beanStr)};
		int result = activity.dataService.submitForm(url,nameValuePairs);
		Message msg = activity.handler.obtainMessage();
		msg.what = result;
		msg.arg1 = 16;
		activity.handler.sendMessage(msg);
	}
}
