/*
 * Collects one fault-code check: trip and report identifiers, the car, a fault state code, a
 * report time and a set of engine sensor readings. It implements Serializable. Every reading uses
 * a boxed type (Double or Byte), so an absent value stays null instead of defaulting to zero. The
 * accessors only store and return references; nothing is validated or converted.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * @ClassName: CheckCarBreakCodeBean
 * @Description: 车辆故障码检查model
 */
public class CheckCarBreakCodeBean implements Serializable {
	/**
	 * This is the fixed version id for Java serialization. Changing it makes previously serialized
	 * instances fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String driveturnid;// 行程编号

	/**
	 * Default serialization writes this object too. When the field is non-null, its class must be
	 * serializable, or writeObject throws NotSerializableException.
	 */
	private BAutomobile automobile;// 车辆信息

	/**
	 * This is a boxed Byte, so null means unset. Unboxing a null into a byte throws
	 * NullPointerException.
	 */
	private Byte obdtype;// OBD类型

	private String faultstatecode;// 故障状态码

	/**
	 * Code that auto-unboxes this or any other Double reading, for example by comparing it with a
	 * double, gets a NullPointerException when the reading was never set.
	 */
	private Double coolanttemp;// 冷却液温度

	private Double fuelpressure;// 油压压力

	private Double batteryvol;// 电池电压

	private Double inairmaf;// 空气流量

	private Double inairmap;// 进气歧管绝对压力

	private Double inairiat;// 进气温度

	private Double fireiaa;// 点火提前角

	private Double throttlepos;// 节气门位置

	/**
	 * The Date is stored by reference, not copied. Changing the Date that was passed in or
	 * returned also changes this bean's report time.
	 */
	private Date reportdate;// 报告时间

	private Double milafterfault;// 行驶里程【故障后MIL亮灯点燃】

	private Double fuelcorrection;// 燃油修正

	private Double accpedalpos;// 加速踏板位置百分比

	private String obdreportid;// obd报告编号

	private String comments;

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

	public String getFaultstatecode() {
		return faultstatecode;
	}

	public void setFaultstatecode(String faultstatecode) {
		this.faultstatecode = faultstatecode;
	}

	public Double getCoolanttemp() {
		return coolanttemp;
	}

	public void setCoolanttemp(Double coolanttemp) {
		this.coolanttemp = coolanttemp;
	}

	public Double getFuelpressure() {
		return fuelpressure;
	}

	public void setFuelpressure(Double fuelpressure) {
		this.fuelpressure = fuelpressure;
	}

	public Double getBatteryvol() {
		return batteryvol;
	}

	public void setBatteryvol(Double batteryvol) {
		this.batteryvol = batteryvol;
	}

	public Double getInairmaf() {
		return inairmaf;
	}

	public void setInairmaf(Double inairmaf) {
		this.inairmaf = inairmaf;
	}

	public Double getInairmap() {
		return inairmap;
	}

	public void setInairmap(Double inairmap) {
		this.inairmap = inairmap;
	}

	public Double getInairiat() {
		return inairiat;
	}

	public void setInairiat(Double inairiat) {
		this.inairiat = inairiat;
	}

	public Double getFireiaa() {
		return fireiaa;
	}

	public void setFireiaa(Double fireiaa) {
		this.fireiaa = fireiaa;
	}

	public Double getThrottlepos() {
		return throttlepos;
	}

	public void setThrottlepos(Double throttlepos) {
		this.throttlepos = throttlepos;
	}

	public Double getMilafterfault() {
		return milafterfault;
	}

	public void setMilafterfault(Double milafterfault) {
		this.milafterfault = milafterfault;
	}

	public Double getFuelcorrection() {
		return fuelcorrection;
	}

	public void setFuelcorrection(Double fuelcorrection) {
		this.fuelcorrection = fuelcorrection;
	}

	public Double getAccpedalpos() {
		return accpedalpos;
	}

	public void setAccpedalpos(Double accpedalpos) {
		this.accpedalpos = accpedalpos;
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

}
