/*
 * Holds only the userid that links a FeedBack to its user.
 */
package com.welnolia.easydriver.bean;

/**
 * 反馈所属用户 {"userid"}
 */
public class User {
	private String userid;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
