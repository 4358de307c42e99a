/*
 * Click listener that closes the first dialog in the shared array and then has
 * NotificationSettingAct sync its settings.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class ConfirmSettingListener implements View.OnClickListener {

	final NotificationSettingAct activity;
	private final Dialog[] dialogs;

	ConfirmSettingListener(NotificationSettingAct activity, Dialog[] dialogs) {
		this.activity = activity;
		this.dialogs = dialogs;
	}


	@Override
	public void onClick(View v) {
		// Only index 0 is used, so the array must hold a dialog there by the time the click
		// arrives.
		dialogs[0].dismiss();
		activity.syncSettings();
	}
}
