/*
 * Posts the given city-limit query to the findByCity action and returns the base result code; the
 * reply is read afterwards through the inherited parse methods.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.bussinessbean.CityLimitBean;

public class CityLimitRequest extends BaseRequest<String> {
	public int findCityLimit(CityLimitBean cityLimit) {
		return sendRequest(cityLimit, "findByCity");
	}
}
