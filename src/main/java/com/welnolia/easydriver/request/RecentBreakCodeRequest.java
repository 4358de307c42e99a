/*
 * Asks the findRecentlyBreak action for break codes of one automobile at a report date. It sends a
 * BObdreportb with only the automobile and date set, and callers read the reply through
 * getRawResponse after the call.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdreportb;
import com.welnolia.easydriver.bean.CheckCarBreakCodeBean;

import java.util.Date;

public class RecentBreakCodeRequest extends BaseRequest<CheckCarBreakCodeBean> {
	public int findRecentlyBreak(String autoId,Date reportdate) {
		
		BObdreportb obdreport = new BObdreportb();
		obdreport.setAutomobile(new BAutomobile(autoId));
		obdreport.setReportdate(reportdate);
		return sendRequest(obdreport, "findRecentlyBreak");
	}

	/** 返回未解析的原始body */
	public String getRawResponse() {
		return response.getBody();
	}
}
