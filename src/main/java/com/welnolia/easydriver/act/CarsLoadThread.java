/*
 * Fetches the user's cars on a worker thread, records the first car's id as the session car, and
 * reports the outcome to the activity's uiHandler. A message with what 291 and arg1 4131 carries
 * the non-null cars. Every other outcome sends what 292, which only closes the loading dialog.
 */
package com.welnolia.easydriver.act;

import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.CarsBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.AutomobileEditRequest;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarsLoadThread implements Runnable {
	final MainActivity activity;
	private final String userId;

	CarsLoadThread(final MainActivity activity, final String userId) {
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		final AutomobileEditRequest carRequest = new AutomobileEditRequest();
		int errcode = carRequest.findAutomobile(userId);

		String resp = carRequest.getRawResponse();
		// Stays empty when the response lacks a ret array or a first element, because the
		// JSONException is caught; the session car id is then left unchanged.
		String sessionCarId = "";
		try {
			JSONObject json = new JSONObject(resp);
			String jsonStr = json.getString("ret");
			JSONArray arr = new JSONArray(jsonStr);
			sessionCarId = arr.getJSONObject(0).getString("autoid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(null!=sessionCarId && ! sessionCarId.equals("")){
			SessionStore.setSessionCarId(sessionCarId);
		}

		
		Log.d("bugcars","通过userid来"+"getCars "+"Userid=" + userId);

		final Message msg = activity.uiHandler.obtainMessage();
		msg.what = 292;
		if (errcode == 1) {
			final CarsBean result = carRequest.parseCars();
			if (result != null && result.errorNum == 1) {// 返回1,则请求成功
				msg.arg1 = 4131;
				msg.what = 291;
				// Null entries are skipped, so this list can be shorter than result.autofeatures.
				final List<BAutomobile> cars = new ArrayList<BAutomobile>();
				for (final BAutomobile car : result.autofeatures) {
					if(car != null) cars.add(car);
				}
				msg.obj = cars;// 用车辆列表填充消息对象
			}
			else {
				// 没有查到用户车辆，把缓存的用户对象的车辆属性清空
				UserInfo ui = SessionStore.loadUserInfo(activity.activity, null);
				if (ui != null) {
					ui.setCurrent_Car(null);
					SessionStore.saveUserInfo(activity.activity, ui.getUsername(), ui);
				}
			}
		}
		
		activity.uiHandler.sendMessage(msg);

	}
}
