/*
 * Finds, updates or adds insurance info through sendRequest. Because the query is a
 * BInsuranceinfo, the base class calls JsonMapper.createNonDefault before serializing it. The find
 * call sends only an automobile stub built from the id.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BInsuranceinfo;

public class InsuranceRequest extends BaseRequest<BInsuranceinfo> {
	public int findInsurance(String automobileId) {
		BInsuranceinfo insurance = new BInsuranceinfo();
		insurance.setAutomobile(new BAutomobile(automobileId));
		
		return sendRequest(insurance, "findInsuranceinfo");
	}
	
	public int updateInsurance(BInsuranceinfo insurance) {
		return sendRequest(insurance, "updateInsuranceinfo");
	}
	
	public int addInsurance(BInsuranceinfo insurance) {
		return sendRequest(insurance, "addInsuranceinfo");
	}
}
