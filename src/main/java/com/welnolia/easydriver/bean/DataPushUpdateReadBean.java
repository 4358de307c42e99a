/*
 * Holds a read time, a detail identifier and a read status string, with plain accessors and no
 * checks.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/***
 * 实现说明：资讯推送Client发送
 */
public class DataPushUpdateReadBean {
	
	/**
	 * The Date is kept by reference, so later changes to the caller's Date object show up here.
	 */
	private Date readtime;
	private String detailid;
	private String readstatus;
	
	public Date getReadtime() {
		return readtime;
	}
	public void setReadtime(Date readtime) {
		this.readtime = readtime;
	}
	public String getDetailid() {
		return detailid;
	}
	public void setDetailid(String detailid) {
		this.detailid = detailid;
	}
	public String getReadstatus() {
		return readstatus;
	}
	public void setReadstatus(String readstatus) {
		this.readstatus = readstatus;
	}

}
