/*
 * Serializable pair of city id and name. The fixed serialVersionUID keeps stored instances
 * readable while the fields stay compatible.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class BCity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityid;//城市编号
	private String cityname;//城市名称

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
}
