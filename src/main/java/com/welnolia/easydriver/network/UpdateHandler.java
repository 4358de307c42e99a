/*
 * Runs update dialog actions on the handler's thread: code 2 stores and shows the dialog carried
 * in the message, code 3 dismisses the stored dialog if there is one and finishes the activity.
 */
package com.welnolia.easydriver.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateManager manager;

	UpdateHandler(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 2:
			manager.dialog = (AlertDialog) msg.obj;
			manager.dialog.show();
			break;
		case 3:
			// The field is still null if code 3 arrives before any code 2.
			if (manager.dialog != null) {
				manager.dialog.dismiss();
			}
			((Activity)manager.context).finish();
			break;
		}

	}
}
