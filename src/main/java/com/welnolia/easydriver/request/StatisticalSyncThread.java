/*
 * Calls reportEvent on the model with its user id and the API method name on a new thread, then
 * logs whatever value comes back.
 */
package com.welnolia.easydriver.request;

import android.util.Log;

class StatisticalSyncThread  extends Thread {
	final StatisticalModel model;
	private final String apiMethod;

	StatisticalSyncThread(StatisticalModel statisticalModel,
			String apiMethod) {
		this.model = statisticalModel;
		this.apiMethod = apiMethod;
	}

	public void run() {
		Log.i("StatisticalModel url", "request=" + this.model.reportEvent(this.model.userId,
				this.apiMethod));
	}
}
