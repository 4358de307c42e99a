/*
 * Sends a bind or unbind request for the activity's current automobile and reports the outcome to
 * the activity's refreshHandler. It posts 293 before the network call, then sends one message
 * whose what is 291 on success or 292 otherwise.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.bussinessbean.CarsBean;
import com.welnolia.easydriver.request.AutomobileRequest;

class BindCarTask implements Runnable {
	final CarBindActivity activity;
	private final int action;

	BindCarTask(CarBindActivity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void run() {
		String autoId = activity.automobile.getAutoid();
		AutomobileRequest request = new AutomobileRequest();
		// Posted before the blocking request, so the handler receives it ahead of the result
		// message.
		activity.refreshHandler.sendEmptyMessage(293);
		// Stays 0 when action is neither code, which leaves the message at 292.
		int result = 0;
		// 6535 绑定，6536 解绑
		if (action == 6535) {
			result = request.bindAutomobile(autoId, activity.deviceNumber);
		} else if (action == 6536) {
			result = request.unbindAutomobile(autoId,
					activity.modemInfo.getModemnumber());
		}
		// 292 is the default for every path that is not overwritten below.
		Message message = activity.refreshHandler.obtainMessage();
		message.what = 292;
		// errorNum is read only when the request returned 1. On success, arg1 carries the action
		// so the handler can tell bind from unbind. Error codes -24 and -23 become arg1 8195 and
		// 8196 under what 292.
		if (result == 1) {
			CarsBean cars = request.parseCars();
			int errorNum = cars.errorNum;
			if (errorNum == 1) {
				message.what = 291;
				message.arg1 = action;
				message.obj = cars;
			} else if (errorNum == -24) {
				message.arg1 = 8195;
			} else if (errorNum == -23) {
				message.arg1 = 8196;
			}
		}
		activity.refreshHandler.sendMessage(message);
	}
	
}
