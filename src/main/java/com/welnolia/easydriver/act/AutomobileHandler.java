/*
 * Turns a request's result code into UI on the handler's thread. Code 1 loads the picture for the
 * activity's userId and pictureId, or asks the user to add a car first when userId is null or
 * empty. Code -1 shows a failure toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class AutomobileHandler extends Handler {
	final OBDPositionActivity activity;

	AutomobileHandler(OBDPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Dismissed before the switch, so every message closes the dialog, including codes other
		// than 1 and -1.
		activity.loadingDialog.dismiss();
		switch (msg.what) {
			// 请求数据成功
		case 1:
				if(activity.userId!=null&&!activity.userId.equals("")){
					activity.loadPicture(activity.userId, activity.pictureId);
				}else{
					SessionStore.showToast(activity.activity, "请您先添加车辆！", Toast.LENGTH_LONG).show();
				}
				break;
		// 数据请求失败
		case -1:
				SessionStore.showToast(activity.activity, "数据请求失败!",
						Toast.LENGTH_LONG).show();
				break;
		}
	}
}
