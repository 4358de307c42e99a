/*
 * Receives the location query result: every message sets polling back on and queryRunning off,
 * then what 1988 moves the car marker to the double[] of latitude and longitude, and any other
 * code shows a failure toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * 功能描述: 定位结果处理handler
 */
class LocationResultHandler extends Handler {
	final ElectronicFenceAct activity;
	LocationResultHandler(ElectronicFenceAct activity) { super(); this.activity = activity; }
	
	@Override
	public void handleMessage(Message msg) {
		activity.polling = true;
		activity.queryRunning = false;
		if(msg.what == 1988) {
			double[] loc = (double[])msg.obj;
			activity.updateCarLocation(loc);
		} 
		else {
			SessionStore.showToast(activity.activity, "定位失败，请稍候重试！", Toast.LENGTH_SHORT).show();
		}
	}
}
