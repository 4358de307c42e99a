/*
 * One pushed news message returned by the server: ids, title, content, link, send time, read state
 * and message type.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/**
 * 描述：资讯推送消息记录(服务端返回)
 */
public class DataPushBean {
	private String detailId;//推送明细编号
	private String taskid;//推送任务编号
	private String title;//标题
	private String content;//内容
	private String url;//链接
	private Date sendTime;//发送时间
	/**
	 * A string, so compare it as text with "0" or "1"; a null value is neither unread nor read.
	 */
	private String readStatus;//阅读状态 0未读 1已读
	/**
	 * Primitive int, so a type that was never set reads as 0, the same as an ordinary message.
	 */
	private int sendMsgtype;//消息类型 0普通 1保险 2保养
	public String getDetailId() {
		return detailId;
	}
	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}
	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public Date getSendTime() {
		return sendTime;
	}
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	public String getReadStatus() {
		return readStatus;
	}
	public void setReadStatus(String readStatus) {
		this.readStatus = readStatus;
	}
	public int getSendMsgtype() {
		return sendMsgtype;
	}
	public void setSendMsgtype(int sendMsgtype) {
		this.sendMsgtype = sendMsgtype;
	}
}
