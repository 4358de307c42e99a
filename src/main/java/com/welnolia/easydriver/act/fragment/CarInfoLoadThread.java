/*
 * Fetches the user's cars off the UI thread and reports to the fragment's uiHandler: 291 with the
 * chosen car, or 292 when the request fails or no cars come back.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.CarsBean;
import com.welnolia.easydriver.request.AutomobileEditRequest;

/**
 * Background load of the user's cars; the current car is used, or the first car returned.
 */
class CarInfoLoadThread extends Thread {
	
	final CarInfoHandler handler;

	CarInfoLoadThread(CarInfoHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		AutomobileEditRequest ar = new AutomobileEditRequest();
		int status = ar.findAutomobile(handler.fragment.userId);
		Message msg = new Message();
		msg.what = 292;
		if (status == 1) {
			CarsBean carsBean = ar.parseCars();
			if (carsBean.autofeatures != null
					&& carsBean.autofeatures.size() > 0) {
				BAutomobile auto = carsBean.autofeatures.get(0);
				// 取当前车辆，没有当前车辆时取第一辆
				for (BAutomobile car : carsBean.autofeatures) {
					// Later matches overwrite earlier ones, so with duplicate ids the last match
					// wins; with no match the first car stays.
					if (car.getAutoid().equals(handler.fragment.autoId)) {
						auto = car;
					}
				}
				// These are set before the message is sent, so the click guards and the save
				// thread already see them.
				handler.fragment.autoType = auto.getAutotype();
				handler.fragment.corporation = auto.getAutocorporation();
				handler.fragment.feature = auto.getAutofeature();
				msg.what = 291;
				msg.obj = auto;
			}
		}
		handler.fragment.uiHandler.sendMessage(msg);
	}
}
