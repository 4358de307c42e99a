/*
 * Sends add-oil requests through BaseRequest: each method passes a payload and a server method
 * name to sendRequest and returns its int status code.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.OilByDateBean;

import java.util.Date;

public class AddOilModel extends BaseRequest<BAddoil> {

	public int addOil(BAddoil addOil) {
		return sendRequest(addOil, "addAddOil");
	}
	
	public int updateOil(BAddoil addOil) {
		return sendRequest(addOil, "updateAddOil");
	}
	
	/**
	 * Wraps the id in a new BAutomobile and pairs it with the date in an OilByDateBean; the Alt
	 * variant builds the same payload and differs only in the method name.
	 */
	public int getOilStatistics(String autoId, Date d) {
		OilByDateBean bean=new OilByDateBean();
		BAutomobile autoMobileId=new BAutomobile(autoId);
		bean.setAutomobile(autoMobileId);
		bean.setAddDate(d);
		return sendRequest(bean,"statisticsAddoil");
	}
	
	public int getOilStatisticsAlt(String autoId, Date d) {
		OilByDateBean bean=new OilByDateBean();
		BAutomobile autoMobileId=new BAutomobile(autoId);
		bean.setAutomobile(autoMobileId);
		bean.setAddDate(d);
		return sendRequest(bean,"statisticssAddoil");
	}
}
