/*
 * Same query shape as the break-code request, a BObdreportb with an automobile stub and report
 * date, but aimed at the findRecentlyObdreportb action and with no raw-body accessor.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdreportb;

import java.util.Date;

public class RecentObdreportbRequest extends BaseRequest<BObdreportb> {
	public int findRecentObdreportb(String autoId,Date reportdate) {
		BObdreportb obdreport = new BObdreportb();
		obdreport.setAutomobile(new BAutomobile(autoId));
		obdreport.setReportdate(reportdate);
		return sendRequest(obdreport, "findRecentlyObdreportb");
	}
}
