/*
 * Handles the cancel button of a NotificationSettingAct dialog by closing the dialog passed in.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was built with.
 */
class ClearMessagesCancelListener implements View.OnClickListener {

	/**
	 * Stored at construction; onClick does not read it.
	 */
	final NotificationSettingAct activity;
	private final Dialog dialog;

	ClearMessagesCancelListener(NotificationSettingAct activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
