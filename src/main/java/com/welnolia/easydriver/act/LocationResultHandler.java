package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;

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
		if(msg.what == 1988) {
			double[] loc = (double[])msg.obj;
			activity.updateCarLocation(loc);
		} 
		else {
			SessionStore.showToast(activity.activity, "定位失败，请稍候重试！", 0).show();
			// 定位失败后继续跟踪车辆: 30秒后再查询 (首次定位前查询线程不等待, 由这里等待)
			postDelayed(new Runnable() {
				public void run() {
					activity.startPolling();
				}
			}, activity.firstLocate ? 30000 : 0);
		}
	}
}
