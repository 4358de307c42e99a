/*
 * Sends a launch report with a fixed event code and device details through the model and logs the
 * returned value. It then asks ActivityManager to restart this package and ends the process with
 * exit status 0.
 */
package com.welnolia.easydriver.request;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

class RestartAppThread extends Thread {
	final StatisticalModel model;

	RestartAppThread(StatisticalModel statisticalModel) {
		this.model = statisticalModel;
	}

	public void run() {
		Log.i("StatisticalModel url", "request-onExit=" + this.model.reportLaunch(this.model.userId, "0000000010", this.model.getAppVersion(), this.model.getPhoneModel(), "0",
		this.model.getSystemVersion(), this.model.getNetworkType(), this.model.getCarrierType()));
		((ActivityManager) this.model.activity.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(this.model.activity.getPackageName());
		System.exit(0);
	}
}
