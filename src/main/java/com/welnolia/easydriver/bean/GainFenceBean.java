/*
 * One fence returned by the server, with its id, name, center and radius.
 */
package com.welnolia.easydriver.bean;

/**
 * 一个电子围栏: 编号, 名称, 中心点("经度,纬度")和半径(米).
 */
public class GainFenceBean {
	private String regionappid;//围栏编号
	private String regionname;//围栏名称
	/**
	 * Split at the comma before use: longitude comes first, then latitude.
	 */
	private String points;//中心点 "经度,纬度"
	/**
	 * A radius that was never set reads as 0, not null.
	 */
	private int radius;//半径
	public String getRegionappid() {
		return regionappid;
	}
	public void setRegionappid(String regionappid) {
		this.regionappid = regionappid;
	}
	public String getRegionname() {
		return regionname;
	}
	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}
	public String getPoints() {
		return points;
	}
	public void setPoints(String points) {
		this.points = points;
	}
	public int getRadius() {
		return radius;
	}
	public void setRadius(int radius) {
		this.radius = radius;
	}
}
