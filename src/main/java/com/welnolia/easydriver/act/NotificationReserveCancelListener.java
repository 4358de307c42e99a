/*
 * Handles the cancel button of a NotificationDetailedAct dialog by closing the dialog passed in.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Only closes the dialog; it ignores the activity.
 */
class NotificationReserveCancelListener implements View.OnClickListener {

	final NotificationDetailedAct activity;
	/**
	 * The dialog given to the constructor; onClick closes exactly this one.
	 */
	private final Dialog dialog;

	NotificationReserveCancelListener(NotificationDetailedAct activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
