/*
 * Mutable maintenance record for a user. It holds ids, creation and maintenance dates, a mileage
 * value kept as text, a message state, comments and a pay amount. Every field is read and written
 * through a plain accessor with no validation.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

public class AttendanceHistoryBean {
	private String maintainid;
	
	private String userid;

	private Date createdate;
	private Date maintaindate;
	/**
	 * Mileage is a String, so any arithmetic needs the caller to parse it first.
	 */
	private String curmil;
	/**
	 * A primitive int, so it reads as 0 when never set, while the object fields read as null.
	 */
	private int msgstate;
	private String comments;
	/**
	 * A boxed Double: getPay can return null, and unboxing it into a double without a check throws
	 * NullPointerException.
	 */
	private Double pay;
	
	
	
	
	
	
	public Double getPay() {
		return pay;
	}

	public void setPay(Double pay) {
		this.pay = pay;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public int getMsgstate() {
		return msgstate;
	}

	public void setMsgstate(int msgstate) {
		this.msgstate = msgstate;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Date getMaintaindate() {
		return maintaindate;
	}

	public void setMaintaindate(Date maintaindate) {
		this.maintaindate = maintaindate;
	}

	public String getCurmil() {
		return curmil;
	}

	public void setCurmil(String curmil) {
		this.curmil = curmil;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMaintainid() {
		return maintainid;
	}

	public void setMaintainid(String maintainid) {
		this.maintainid = maintainid;
	}

}
