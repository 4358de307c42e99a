/*
 * Driving-restriction query body carrying a city name, not a city id.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 城市限行查询参数 {"city":"城市名"}
 */
public class CityLimitBean {
	private String city;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
