/*
 * Violation lookup request naming the vehicle, the user and the city. All three are plain strings,
 * stored unchecked, and null until set.
 */
package com.welnolia.easydriver.bean;

/**
 * 违章查询参数: 车辆编号, 用户编号, 城市编号.
 */
public class FindTrafficviolBean {
	private String autoid;//车辆编号
	private String userid;//用户编号
	private String cityid;//城市编号
	public String getAutoid() {
		return autoid;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
}
