/*
 * Button handler for download notices: it sends code 3 to the manager's UI handler, which closes
 * the update dialog and finishes the activity, then dismisses the notice.
 */
package com.welnolia.easydriver.network;

import android.content.DialogInterface;

class UpdateExitListener implements DialogInterface.OnClickListener {
	final DownloadTask downloader;

	UpdateExitListener(DownloadTask downloadTask) {
		this.downloader = downloadTask;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		downloader.updater.uiHandler.sendEmptyMessage(3);
		dialog.dismiss();
	}
}
