/*
 * Carries the app userid together with the push service's bd_userid and channelid so they can be
 * bound.
 */
package com.welnolia.easydriver.bean;

/**
 * 推送绑定参数：用户与百度推送的userid、channelid
 */
public class BNotificationLoginBean {
	private String channelid;
	private String userid;
	private String bd_userid;
	/**
	 * 设备类型(3:android)
	 */
	private int device_type;

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getBd_userid() {
		return bd_userid;
	}

	public void setBd_userid(String bd_userid) {
		this.bd_userid = bd_userid;
	}

	public int getDevice_type() {
		return device_type;
	}

	/**
	 * No check is made here; if this setter is never called, device_type stays 0.
	 */
	public void setDevice_type(int device_type) {
		this.device_type = device_type;
	}
}
