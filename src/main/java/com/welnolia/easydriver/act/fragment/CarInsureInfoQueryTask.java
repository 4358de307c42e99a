/*
 * Runs the same insurance lookup as loading by car id, but with a caller-supplied query string:
 * the first returned record is kept on the fragment and its id stored in SessionStore, then a
 * Message reports the outcome through fragment.progressDialog. arg1 holds the findInsurance result
 * and arg2 the error number, left at 0 when the request did not return 1.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.InsuranceRequest;
import com.welnolia.easydriver.request.SessionStore;

class CarInsureInfoQueryTask implements Runnable {
	final CarInsureInfoFragment fragment;
	private final String queryString;
	CarInsureInfoQueryTask(CarInsureInfoFragment fragment,String queryString){
		this.fragment=fragment;
		this.queryString=queryString;
	}
	@Override
	public void run() {
		InsuranceRequest request=new InsuranceRequest();
		int findInsurance = request.findInsurance(queryString);
		Message msg=new Message();
		if(findInsurance==1){
			ResultBean<BInsuranceinfo> resultBean = request.parseList(BInsuranceinfo.class);
			int errorNum = resultBean.getErrorNum();
			// Only the first record is used; any further records are ignored.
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
