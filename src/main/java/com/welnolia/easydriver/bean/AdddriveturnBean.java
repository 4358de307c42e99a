/*
 * Plain holder for four strings: a user id, a driveturn id, a name and a GIS report date. Each has
 * an unchecked getter and setter, so any of them may be null.
 */
package com.welnolia.easydriver.bean;

public class AdddriveturnBean {
	
	private String userid;
	private String driveturnid;
	private String name;
	/**
	 * Kept as text, not a Date, so its format is whatever the producer wrote.
	 */
	private String gisreportdate;
	
	
	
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	

}
