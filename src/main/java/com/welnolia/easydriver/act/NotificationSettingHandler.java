/*
 * Shows the outcome of the notification delete request on the UI thread. Code 1 parses the body
 * from dataManager and toasts success or failure by its "ret" value, clearing
 * DataPushShowHistoryAct.hasLoaded on success. Code -1 toasts a request failure.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationSettingHandler extends Handler {
	final NotificationSettingAct activity;

	NotificationSettingHandler(NotificationSettingAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String json;
		switch (msg.what) {
		case 1:
			json = activity.dataManager.getResult();
			try {
				JSONObject tmp = new JSONObject(json);
				int result = tmp.getInt("ret");
				// A ret other than 1 or -1 shows nothing, and hasLoaded is cleared only on 1.
				switch (result) {
				case -1:
					SessionStore.showToast(activity.activity, "删除失败！",
							Toast.LENGTH_LONG).show();
					break;
				case 1:
					SessionStore.showToast(activity.activity, "删除成功！",
							Toast.LENGTH_LONG).show();
					DataPushShowHistoryAct.hasLoaded=false;
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case -1:
			SessionStore.showToast(activity.activity, "数据请求失败,请稍候重试！",
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
