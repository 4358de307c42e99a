/*
 * Applies the OBD and fault reports posted by the detail threads and rebuilds the detail list
 * after each one. It also counts failed polls, so the refresh timer stops after repeated failures.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.BObdreport;
import com.welnolia.easydriver.bean.BObdreportb;

class CurrentDetailInfoHandler extends Handler {

	final CurrentDetailInfoActivity activity;

	CurrentDetailInfoHandler(CurrentDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 6537:
			BObdreport current = (BObdreport) msg.obj;
			activity.applyReport(current);
			activity.fillDetailList();
			activity.detailAdapter.notifyDataSetChanged();
			break;
		case 6536:
			BObdreportb obdb = (BObdreportb) msg.obj;
			activity.applyFaultReport(obdb);
			activity.fillDetailList();
			activity.detailAdapter.notifyDataSetChanged();
			break;
		case 292:
			synchronized (msg) {
				// The check runs before the increment, so the timer stops on the failure that
				// finds five already counted.
				if (activity.pollCount == 5) {
					activity.refreshTimer.cancel();
					activity.refreshTimer = null;
				}
				Log.d("aboutTimer", "进入 error = msg.what="+msg.what+", msg="+msg+"-----count=" + activity.pollCount + ",,,,,,timer="+activity.refreshTimer);
				
				activity.pollCount += 1;
				break;
			}
		}
	}
}
