/*
 * Applies download progress on the handler's thread: code 1 copies the manager's progress percent
 * into the progress bar, while code 0 hides the bar, announces the saved file path and hands off
 * to openApk for installation.
 */
package com.welnolia.easydriver.network;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class DownloadHandler extends Handler {
	final UpdateManager manager;

	DownloadHandler(UpdateManager updateManager) {
		this.manager = updateManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			manager.progressBar.setVisibility(View.INVISIBLE);
			SessionStore
					.showToast(
							manager.context,
							"下载完成，已保存到"
									+ Environment
											.getExternalStorageDirectory()
											.getAbsolutePath()
									+ "/download/easydriver.apk",
							Toast.LENGTH_LONG).show();
			
			manager.openApk();
			break;
		case 1:
			manager.progressBar.setProgress(manager.progress);
			break;
		}
	}
}
