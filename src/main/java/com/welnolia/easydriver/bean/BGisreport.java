/*
 * One GPS report from a vehicle, holding both the raw and the Baidu coordinates plus the speed
 * band at that point. The raw pair is degrees times 100, so a stored 3150.0 means 31.5 degrees and
 * must be divided by 100 before use.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 车辆上报的一个GPS点. latitude/longitude 是原始坐标(度×100), baiduLatitude/baiduLongitude 是百度坐标,
 * speedstyle 是该点的速度段(0-3).
 */
public class BGisreport implements Serializable {

	private static final long serialVersionUID = 1L;
	private BAutomobile automobile;//车辆
	private String driveturnid;//行程编号
	/**
	 * Boxed Double: a report without raw coordinates leaves this null, and unboxing it into a
	 * double would throw NullPointerException.
	 */
	private Double latitude;//纬度(度×100)
	private Double longitude;//经度(度×100)
	/**
	 * The Baidu pair is stored separately, and nothing here converts between it and the raw pair.
	 */
	private Double baiduLatitude;//百度纬度
	private Double baiduLongitude;//百度经度
	/**
	 * Primitive int, so a speed band that was never set reads as 0, which is also a valid band.
	 */
	private int speedstyle;//速度段
	private Date reportdate;//上报时间
	public BAutomobile getAutomobile() {
		return automobile;
	}
	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}
	public String getDriveturnid() {
		return driveturnid;
	}
	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public Double getBaiduLatitude() {
		return baiduLatitude;
	}
	public void setBaiduLatitude(Double baiduLatitude) {
		this.baiduLatitude = baiduLatitude;
	}
	public Double getBaiduLongitude() {
		return baiduLongitude;
	}
	public void setBaiduLongitude(Double baiduLongitude) {
		this.baiduLongitude = baiduLongitude;
	}
	public int getSpeedstyle() {
		return speedstyle;
	}
	public void setSpeedstyle(int speedstyle) {
		this.speedstyle = speedstyle;
	}
	/**
	 * Returns the same Date object that was set, so changing it changes this report.
	 */
	public Date getReportdate() {
		return reportdate;
	}
	public void setReportdate(Date reportdate) {
		this.reportdate = reportdate;
	}
}
