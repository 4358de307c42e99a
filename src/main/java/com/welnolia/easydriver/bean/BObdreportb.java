/*
 * Holds one engine-diagnostic sample from an OBD device for a vehicle and trip. It carries a fault
 * code string plus coolant temperature, fuel pressure, battery voltage, intake airflow, pressure
 * and temperature, and readings for ignition, throttle, distance since the fault, fuel correction
 * and accelerator position. It shares its key fields (obdreportid, automobile, obdtype,
 * driveturnid) with BObdreport but has a different set of readings. Every reading is a boxed
 * Double that may be null, and nothing is checked or derived inside the bean. The class declares
 * no equals or hashCode, so identity comparison applies.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BObdreportb implements Serializable {


	private static final long serialVersionUID = 1L;
	private String obdreportid;//obd编号(OBDRECORD)
	private BAutomobile automobile;//车辆
	private Byte obdtype;//obd 类型
	private String driveturnid;//行程编号
	/**
	 * Kept as text. The bean neither parses it nor ties it to milafterfault.
	 */
	private String faultstatecode;//故障码
	private Double coolanttemp;//冷却液温度
	private Double fuelpressure;//燃油压力
	private Double batteryvol;//电瓶电压
	private Double inairmaf;//进气气流量
	private Double inairmap;//进气压力
	private Double inairiat;//进气温度
	private Double fireiaa;//点火器耗电量
	private Double throttlepos;//节气门位置
	private Double milafterfault;//故障后行程;
	private Double fuelcorrection;//燃油校正
	private Double accpedalpos;//加速踏板
	/**
	 * One timestamp covers the whole sample; the readings carry no times of their own.
	 */
	private Date reportdate;//报告时间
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
