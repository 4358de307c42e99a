/*
 * Posts an update of the fragment's insurance record for the fragment's own carId and reports the
 * status to its progressDialog handler.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.request.InsuranceRequest;

class InsureQueryRunnable implements Runnable {
	
	final CarInsureInfoFragment fragment;

	InsureQueryRunnable(CarInsureInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		InsuranceRequest insuranceRequest = new InsuranceRequest();
		// There is no null check on insuranceInfo here, so it must be set before this runs.
		fragment.insuranceInfo.setAutomobile(new BAutomobile(fragment.carId));
		int status = insuranceRequest.updateInsurance(fragment.insuranceInfo);
		Message msg = new Message();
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
