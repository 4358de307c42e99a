/*
 * Checks for a newer app version off the UI thread. It passes the installed version name to
 * VersionModel.update and, on success, posts the parsed version to MainActivity's uiHandler as
 * message 276.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.request.VersionModel;
import com.welnolia.easydriver.network.UpdateHelper;

/**
 * Posts 276 only when the check succeeds; if it fails, the handler gets nothing and loadCars is
 * not called from here.
 */
class HomeUpdateCheckThread extends Thread {
	final MainActivity activity;

	HomeUpdateCheckThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		final VersionModel vm = new VersionModel();
		final String verName = UpdateHelper.getVersionName(activity.activity);
		// Only an error code of 1 counts as success.
		int errcode = vm.update(verName);
		if (errcode == 1) {
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(
					276, vm.parseVersion()));
		}
	}
}
