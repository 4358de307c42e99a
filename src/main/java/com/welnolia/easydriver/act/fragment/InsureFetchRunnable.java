/*
 * Sends the fragment's insurance record as an update on a worker thread after tying it to carId;
 * the creation date is left untouched.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.request.InsuranceRequest;

class InsureFetchRunnable implements Runnable {
	
	private final String carId;
	final CarInsureInfoFragment fragment;

	InsureFetchRunnable(CarInsureInfoFragment fragment, String carId) {
		this.fragment = fragment;
		this.carId = carId;
	}

	@Override
	public void run() {
		InsuranceRequest insuranceRequest = new InsuranceRequest();
		if (fragment.insuranceInfo != null) {
			fragment.insuranceInfo.setAutomobile(new BAutomobile(carId));
		}
		int status = insuranceRequest.updateInsurance(fragment.insuranceInfo);
		Message msg = new Message();
		// On success arg2 also gets the status. An error number of 1 in the parsed reply ends the
		// run without sending any message.
		if (status == 1) {
			if (insuranceRequest.parseList(BInsuranceinfo.class).getErrorNum() == 1) {
				return;
			}
			msg.arg2 = status;
		}
		msg.arg1 = status;
		fragment.progressDialog.sendMessage(msg);
	}
}
