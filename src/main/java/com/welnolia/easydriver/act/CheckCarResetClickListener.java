/*
 * Restarts the car check from the beginning: the progress bar and the shared index go back to zero
 * before checking starts again.
 */
package com.welnolia.easydriver.act;

import android.view.View;

class CheckCarResetClickListener implements View.OnClickListener {

	final CheckCarActivity activity;

	CheckCarResetClickListener(CheckCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressBar.setProgress(0);
		activity.index = 0;
		activity.startChecking();
	}

}
