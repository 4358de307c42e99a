/*
 * On each timer tick, asks the activity to load the fault report and then the OBD report.
 */
package com.welnolia.easydriver.act;

import java.util.TimerTask;

class CurrentDetailRefreshTask extends TimerTask {

	final CurrentDetailInfoActivity activity;

	CurrentDetailRefreshTask(CurrentDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadFaultReport();
		activity.loadReport();
	}
}
