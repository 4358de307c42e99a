/*
 * One emergency phone number of a user, with its creation date and slot.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/**
 * 紧急救援电话
 */
public class EmergencyRescueBean {
	private String userid;
	private String phone;//电话号码
	private Date createddate;
	/**
	 * A rank that was never set reads as 0, which matches neither slot.
	 */
	private int rank;//1第一个号码 2第二个号码

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public Date getCreateddate() {
		return createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
