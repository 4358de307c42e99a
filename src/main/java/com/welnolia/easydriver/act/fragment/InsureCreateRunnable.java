/*
 * Adds the fragment's insurance record on a worker thread after tying it to carId and stamping the
 * creation time, then reports to the progressDialog handler.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.request.InsuranceRequest;

import java.util.Date;

class InsureCreateRunnable implements Runnable {
	
	private final String carId;
	final CarInsureInfoFragment fragment;

	InsureCreateRunnable(CarInsureInfoFragment fragment, String carId) {
		this.fragment = fragment;
		this.carId = carId;
	}

	@Override
	public void run() {
		InsuranceRequest insuranceRequest = new InsuranceRequest();
		if (fragment.insuranceInfo != null) {
			fragment.insuranceInfo.setAutomobile(new BAutomobile(carId));
			fragment.insuranceInfo.setCreateddate(new Date());
		}
		int status = insuranceRequest.addInsurance(fragment.insuranceInfo);
		Message msg = new Message();
		// arg1 always carries the status, and arg2 is set only on success. A parsed error number
		// of 1 returns before any message is sent.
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
