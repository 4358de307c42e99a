/*
 * Pairs a statistics date with a trip identifier. The Date is stored by reference, and both fields
 * are null until set.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

public class GainSpeedDetailedBean {
	private Date statdate;
	private String driveturnid;
	public Date getStatdate() {
		return statdate;
	}
	public void setStatdate(Date statdate) {
		this.statdate = statdate;
	}
	public String getDriveturnid() {
		return driveturnid;
	}
	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}
	
}
