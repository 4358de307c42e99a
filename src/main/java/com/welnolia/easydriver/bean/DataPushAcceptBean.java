/*
 * Delivery state of one pushed message detail: its id, a status string and the time it was sent.
 * Setters store values unchecked, and the Date by reference.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/***
 * 实现说明：资讯推送接收状态
 */
public class DataPushAcceptBean {
	private String detailid;
	private String sendstatus;
	private Date sendtime;

	public String getDetailid() {
		return detailid;
	}

	public void setDetailid(String detailid) {
		this.detailid = detailid;
	}

	public String getSendstatus() {
		return sendstatus;
	}

	public void setSendstatus(String sendstatus) {
		this.sendstatus = sendstatus;
	}

	public Date getSendtime() {
		return sendtime;
	}

	public void setSendtime(Date sendtime) {
		this.sendtime = sendtime;
	}
}
