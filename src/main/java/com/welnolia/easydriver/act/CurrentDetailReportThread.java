/*
 * Fetches the car's latest OBD report and posts the first entry to the UI handler as 6537. A
 * failed request, an error status or an empty list posts 292, which the handler counts as a failed
 * poll.
 */
package com.welnolia.easydriver.act;

import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.BObdreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.RecentObdreportRequest;

import java.util.Date;

class CurrentDetailReportThread extends Thread {

	final CurrentDetailInfoActivity activity;

	CurrentDetailReportThread(CurrentDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecentObdreportRequest request = new RecentObdreportRequest();
		
		int resultCode = request.findRecentObdreport(activity.carId, new Date());
		Message msg = new Message();
		// This starts as the failure code and changes only when a report is found.
		msg.what = 292;
		if (resultCode == 1) {
		
			ResultBean<BObdreport> resultBean = request.parseList(BObdreport.class);
			Log.d("aboutTimer", "进入 OBD report =====bean = "+resultBean);
			if (resultBean != null && resultBean.getErrorNum() == 1) {
				if(resultBean.ret != null && resultBean.ret.size() > 0){
					BObdreport current = resultBean.getRet().get(0);
					msg.what = 6537;
					msg.obj = resultBean.getRet().get(0);
				}
			}
		}
		activity.uiHandler.sendMessage(msg);
	}
}
