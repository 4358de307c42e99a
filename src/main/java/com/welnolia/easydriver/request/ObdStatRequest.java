/*
 * Builds a BObdstat for one automobile id and date, sends it to the statisticsObdstat action and
 * returns sendRequest's code.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BObdstat;

import java.util.Date;

public class ObdStatRequest extends BaseRequest<BObdstat>
{
	public int reportObdStat(String automobileId, Date statDate)
	{
		BObdstat stat = new BObdstat();
		stat.setAutomobile(new BAutomobile(automobileId));
		stat.setStatdate(statDate);
		return sendRequest(stat, "statisticsObdstat");
	}
}
