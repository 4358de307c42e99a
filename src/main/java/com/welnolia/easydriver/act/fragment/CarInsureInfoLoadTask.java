/*
 * Fetches the insurance record for the fragment's car id, keeps the first result on the fragment
 * and its id in SessionStore, and reports the outcome as a Message sent through
 * fragment.progressDialog. arg1 carries the findInsurance result; arg2 carries the server error
 * number only when that result is 1 and otherwise stays 0.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.InsuranceRequest;
import com.welnolia.easydriver.request.SessionStore;

class CarInsureInfoLoadTask implements Runnable {
	final CarInsureInfoFragment fragment;
	CarInsureInfoLoadTask(CarInsureInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void run() {
		InsuranceRequest request=new InsuranceRequest();
		int findInsurance = request.findInsurance(fragment.carId);
		Message msg=new Message();
		if(findInsurance==1){
			ResultBean<BInsuranceinfo> resultBean = request.parseList(BInsuranceinfo.class);
			int errorNum = resultBean.getErrorNum();
			// A null or empty list with errorNum 1 leaves insuranceInfo and the stored insurance
			// id unchanged.
			if(errorNum==1 && resultBean.getRet()!=null && resultBean.getRet().size()>0){
				fragment. insuranceInfo = resultBean.getRet().get(0);
				SessionStore.setInsuranceId(fragment.insuranceInfo.getInsuranceid());
			}
			msg.arg2 = errorNum;
		}
		msg.arg1 = findInsurance;
		fragment.progressDialog.sendMessage(msg);
	}

}
