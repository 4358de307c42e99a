/*
 * Fetches the car's latest fault report and posts the first entry to the UI handler as 6536. If
 * the request fails, the status is an error or the list is empty, it posts 292 instead.
 */
package com.welnolia.easydriver.act;

import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.BObdreportb;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.RecentObdreportbRequest;

import java.util.Date;

class CurrentDetailObdbThread extends Thread {

	final CurrentDetailInfoActivity activity;

	CurrentDetailObdbThread(CurrentDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RecentObdreportbRequest request = new RecentObdreportbRequest();
		
		int resultCode = request.findRecentObdreportb(activity.carId, new Date());
		Message msg = new Message();
		// With 292 as the default, each run sends exactly one message, which lets the handler
		// count failures.
		msg.what = 292;
		if (resultCode == 1) {
			ResultBean<BObdreportb> resultBean = request.parseList(BObdreportb.class);
			Log.d("aboutTimer", "进入 OBDB =====bean = "+resultBean);
			if (resultBean != null && resultBean.getErrorNum() == 1) {
				if(resultBean.ret != null && resultBean.ret.size() > 0){
					msg.what = 6536;
					msg.obj = resultBean.getRet().get(0);
				}
			}
		}
		activity.uiHandler.sendMessage(msg);
	}
}
