/*
 * Holds one driving-data sample from an OBD device for a vehicle and trip: engine speed, vehicle
 * speed, current and per-100km fuel use, measured fuel, trip distance, average speed, total fuel,
 * report date and comments. Every measurement is a boxed Double, and no units, ranges or relations
 * are enforced here, so any of them may be null. The class declares no equals or hashCode, so two
 * instances match only when they are the same object.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BObdreport implements Serializable{

	private static final long serialVersionUID = 1L;
	private String obdreportid;//obd编号(OBDRECORD)
	private BAutomobile automobile;//车辆
	private Byte obdtype;//obd 类型
	private String driveturnid;//行程编号
	private Double enginerpm;//发动机转速
	private Double autospeed;//汽车速度
	private Double oil100kmmement;//当前路况油耗
	private Double oilmement;//测得油量
	/**
	 * Stored as given. oil100km and avgspeed are separate fields and are not worked out from
	 * totaloil, totalmil or autospeed in this class.
	 */
	private Double totalmil;//行程记录行程
	private Double oil100km;//100公里油耗
	private Double avgspeed;//平均速度
	private Double totaloil;//总计油耗
	private Date reportdate;//创建日期
	private String comments;//备注
	public String getObdreportid() {
		return obdreportid;
	}
	public void setObdreportid(String obdreportid) {
		this.obdreportid = obdreportid;
	}
	public BAutomobile getAutomobile() {
		return automobile;
	}
	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}
	public Byte getObdtype() {
		return obdtype;
	}
	public void setObdtype(Byte obdtype) {
		this.obdtype = obdtype;
	}
	public String getDriveturnid() {
		return driveturnid;
	}
	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}
	public Double getEnginerpm() {
		return enginerpm;
	}
	public void setEnginerpm(Double enginerpm) {
		this.enginerpm = enginerpm;
	}
	public Double getAutospeed() {
		return autospeed;
	}
	public void setAutospeed(Double autospeed) {
		this.autospeed = autospeed;
	}
	public Double getOil100kmmement() {
		return oil100kmmement;
	}
	public void setOil100kmmement(Double oil100kmmement) {
		this.oil100kmmement = oil100kmmement;
	}
	public Double getOilmement() {
		return oilmement;
	}
	public void setOilmement(Double oilmement) {
		this.oilmement = oilmement;
	}
	public Double getTotalmil() {
		return totalmil;
	}
	public void setTotalmil(Double totalmil) {
		this.totalmil = totalmil;
	}
	public Double getOil100km() {
		return oil100km;
	}
	public void setOil100km(Double oil100km) {
		this.oil100km = oil100km;
	}
	public Double getAvgspeed() {
		return avgspeed;
	}
	public void setAvgspeed(Double avgspeed) {
		this.avgspeed = avgspeed;
	}
	public Date getReportdate() {
		return reportdate;
	}
	public void setReportdate(Date reportdate) {
		this.reportdate = reportdate;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	/**
	 * The totaloil accessors sit after comments, out of field order, but work like the others.
	 */
	public Double getTotaloil() {
		return totaloil;
	}
	public void setTotaloil(Double totaloil) {
		this.totaloil = totaloil;
	}

	
}
