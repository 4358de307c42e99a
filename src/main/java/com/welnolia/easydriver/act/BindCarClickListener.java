/*
 * Handles a click on the bind button: when the activity's device-number check passes, it starts a
 * bind request with action 6535.
 */
package com.welnolia.easydriver.act;

import android.view.View;

// 绑定按钮监听器
class BindCarClickListener implements View.OnClickListener {
	final CarBindActivity activity;

	BindCarClickListener(CarBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkDeviceNumber()) {
			activity.sendBindRequest(6535);
		}
	}
	
}
