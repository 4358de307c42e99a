/*
 * Describes one saved entry: user, favorite and trip identifiers, a name, and a report date. All
 * five fields are strings, null until set, with no parsing or checks.
 */
package com.welnolia.easydriver.bean;

/**
 * 
 * 描述：收藏列表
 */
public class CollectionListItemBean {
	
	private String userid;
	private String favoriteid;
	private String driveturnid;
	/**
	 * The date is kept as a String rather than a Date, so no date format is enforced or parsed
	 * here.
	 */
	private String gisreportdate;
	private String name;
	
	public String getGisreportdate() {
		return gisreportdate;
	}
	public void setGisreportdate(String gisreportdate) {
		this.gisreportdate = gisreportdate;
	}
	
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getDriveturnid() {
		return driveturnid;
	}
	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}
	
	public String getFavoriteid() {
		return favoriteid;
	}
	public void setFavoriteid(String favoriteid) {
		this.favoriteid = favoriteid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
