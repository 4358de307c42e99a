/*
 * Time-range query for one vehicle. Both Dates are stored by reference with no order check, so
 * begin after end is passed on unchanged.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/**
 * 按时间段查询一辆车的数据: 开始时间, 结束时间, 车辆编号.
 */
public class QueryParam {
	private Date beginDate;//开始时间
	private Date endDate;//结束时间
	private String autoid;//车辆编号
	public Date getBeginDate() {
		return beginDate;
	}
	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public String getAutoid() {
		return autoid;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
}
