/*
 * Handles the cancel button of the update dialog: it closes the dialog, sets the flag that stops
 * the download and finishes the hosting activity.
 */
package com.welnolia.easydriver.network;

import android.app.Activity;
import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdateManager manager;

	CancelClickListener(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		manager.cancelled = true;
		((Activity) manager.context).finish();
	}
}
