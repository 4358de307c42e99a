/*
 * Request for a user's push history between two dates. It does not check that startdate precedes
 * enddate, and both Dates are stored by reference.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/**
 * 描述：资讯推送历史查询(Client发送): 用户编号, 开始日期, 结束日期
 */
public class DataPushToServerBean {
	private String userid;//用户编号
	private Date startdate;//开始日期
	private Date enddate;//结束日期
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public Date getStartdate() {
		return startdate;
	}
	public void setStartdate(Date startdate) {
		this.startdate = startdate;
	}
	public Date getEnddate() {
		return enddate;
	}
	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}
}
