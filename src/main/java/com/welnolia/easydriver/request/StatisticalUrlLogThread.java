/*
 * On its own thread, sends the model a launch report with a fixed event code plus app, phone,
 * system, network and carrier details, then logs the value it returns.
 */
package com.welnolia.easydriver.request;

import android.util.Log;

class StatisticalUrlLogThread extends Thread {
	final StatisticalModel model;

	StatisticalUrlLogThread(StatisticalModel statisticalModel) {
		this.model = statisticalModel;
	}

	public void run() {
		Log.i("StatisticalModel url", "request=" + model.reportLaunch(model.userId,"0000000000",model.getAppVersion(),model.getPhoneModel(),"0",model.getSystemVersion(),model.getNetworkType(),model.getCarrierType()));
	}
}
