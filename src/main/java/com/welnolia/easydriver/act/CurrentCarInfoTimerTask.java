/*
 * Runs on the activity's timer and polls the car's latest OBD report. It sends the refresh handler
 * 291 on success, or 292 for a failed request or an error status.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.BObdreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.RecentObdreportRequest;

import java.util.Date;
import java.util.TimerTask;

class CurrentCarInfoTimerTask extends TimerTask {

	final CurrentCarInfoActivity activity;

	CurrentCarInfoTimerTask(CurrentCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		RecentObdreportRequest request = new RecentObdreportRequest();
		int resultCode = request.findRecentObdreport(activity.autoId, new Date());
		if (resultCode == 1) {
			ResultBean<BObdreport> resultBean = request.parseList(BObdreport.class);
			if (resultBean != null && resultBean.getErrorNum() == 1) {
				// An empty list still counts as success, so the previous obdReport stays in place
				// and is shown again.
				if (resultBean.ret != null && resultBean.ret.size() > 0) {
					activity.obdReport = resultBean.getRet().get(0);
				}
				activity.refreshHandler.sendEmptyMessage(291);
			} else {
				activity.refreshHandler.sendEmptyMessage(292);
			}
		} else {
			activity.refreshHandler.sendEmptyMessage(292);
		}
	}
}
