/*
 * Request body for adding a circular fence for one vehicle. It only has getters and setters, so
 * the caller must format createdate and points before setting them.
 */
package com.welnolia.easydriver.bean;

/**
 * 添加电子围栏的请求: 车辆编号, 创建时间, 中心点("经度,纬度"), 半径, 名称, 创建人.
 */
public class AddRegionBean {
	private String autoid;//车辆编号
	private String createdate;//创建时间 yyyy-MM-dd'T'HH:mm:ss
	private String points;//中心点 "经度,纬度"
	/**
	 * Primitive int, so a radius that was never set reads as 0, not null.
	 */
	private int radius;//半径
	private String regionname;//围栏名称
	private String createuser;//创建人
	public String getAutoid() {
		return autoid;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
	public String getCreatedate() {
		return createdate;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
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
	public String getRegionname() {
		return regionname;
	}
	public void setRegionname(String regionname) {
		this.regionname = regionname;
	}
	public String getCreateuser() {
		return createuser;
	}
	public void setCreateuser(String createuser) {
		this.createuser = createuser;
	}
}
