/*
 * Shows on the handler's thread whatever AlertDialog.Builder arrives as the message object,
 * ignoring the message code, so worker threads can raise notices.
 */
package com.welnolia.easydriver.network;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

class DialogShowHandler extends Handler {
	final UpdateManager manager;

	DialogShowHandler(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AlertDialog.Builder dialog = (AlertDialog.Builder) msg.obj;
		dialog.show();
	}
}
