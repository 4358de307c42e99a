/*
 * Sends a date-range query to the findGisOilMileByDateRange action. The QueryParam is serialized
 * as given, with no empty-input check, and the reply stays in the inherited response field.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.QueryParam;
import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;

public class GisOilMileRequest extends BaseRequest<TraceSimpleBean> {
	public int findOilMileByDateRange(QueryParam param) {
		return sendRequest(param, "findGisOilMileByDateRange");
	}
}
