/*
 * Posts a BObdreport holding only an automobile stub and a report date to findRecentlyObdreport.
 * No argument is checked, so a null date or id is still sent.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdreport;

import java.util.Date;

public class RecentObdreportRequest extends BaseRequest<BObdreport> {
	public int findRecentObdreport(String autoId,Date reportdate) {
		BObdreport obdreport = new BObdreport();
		obdreport.setAutomobile(new BAutomobile(autoId));
		obdreport.setReportdate(reportdate);
		return sendRequest(obdreport, "findRecentlyObdreport");
	}
}
