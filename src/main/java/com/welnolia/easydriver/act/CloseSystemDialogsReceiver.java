/*
 * Listens for the system close-dialogs broadcast and hides MainActivity's loading dialog when it
 * arrives.
 */
package com.welnolia.easydriver.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 系统对话框关闭广播(如按下Home键)：关闭主界面的加载对话框
 */
class CloseSystemDialogsReceiver extends BroadcastReceiver {
	final MainActivity activity;

	CloseSystemDialogsReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are ignored, and dismissing a dialog that is not showing has no
		// effect.
		activity.loadingDialog.dismiss();
	}
}
