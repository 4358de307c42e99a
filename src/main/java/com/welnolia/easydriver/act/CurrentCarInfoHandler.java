package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class CurrentCarInfoHandler extends Handler {

	final CurrentCarInfoActivity activity;

	CurrentCarInfoHandler(CurrentCarInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 291:
			// 291 is sent after a successful poll; obdReport may still hold the previous report, or
			// none yet, if the last list was empty.
			if (activity.obdReport != null) {
				CurrentCarInfoActivity.applyReport(activity, activity.obdReport);
			}
			break;
		case 292:
			// The count is never reset here, so the timer is cancelled only when the count is
			// exactly three.
			activity.reportCount += 1;
			// Stop polling after three failed requests
			if (activity.reportCount == 3 && activity.timer != null) {
				activity.timer.cancel();
				activity.timer = null;
				// The toast is shown only while the activity is resumed.
				if(activity.resumed){
					SessionStore.showToast(activity.activity, "无法获取实时数据,请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}
}
