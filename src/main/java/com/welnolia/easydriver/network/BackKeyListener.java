/*
 * Intercepts the back key on the update progress dialog, consuming it and showing a toast that the
 * download continues once the app is sent to the background.
 */
package com.welnolia.easydriver.network;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class BackKeyListener implements DialogInterface.OnKeyListener {

	final UpdateManager manager;

	BackKeyListener(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP) {
			SessionStore.showToast(manager.context, "下载中...  点击home键进入后台下载！",
					Toast.LENGTH_SHORT).show();
			// Returning true marks the event handled, so the dialog stays open; key-up events fall
			// through.
			return true;
		}
		return false;
	}
}
