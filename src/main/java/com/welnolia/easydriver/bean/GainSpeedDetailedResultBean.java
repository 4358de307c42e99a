/*
 * Holds speed-band results for over, high, mid and low speed. Each band has a time, fuel used,
 * distance and a per-100-km rate, and there are also idle fuel and idle time fields. All fields
 * are primitive doubles that default to 0.0, so a missing value reads as zero. The accessors only
 * copy values; the bean derives nothing from its own fields.
 */
package com.welnolia.easydriver.bean;

public class GainSpeedDetailedResultBean {
	/**
	 * Times are in seconds and mileages in kilometres, so a caller can relate them as km /
	 * (seconds / 3600). For example, 10 km in 600 s gives 60 km/h.
	 */
	private double overspeedtime;// 超速时间(秒)
	private double overspeedoil;// 超速耗油(升)
	private double overspeedmil;// 超速里程(公里)
	/**
	 * This rate is not computed from overspeedoil and overspeedmil. For 3 litres over 50 km, the
	 * caller must set 6.0 itself.
	 */
	private double overspeedoil100;// 超速百公里耗油(升/百公里)
	/**
	 * Unlike CarInteractiveResultBean, this bean carries an idle duration alongside idle fuel.
	 */
	private double idleoil;//怠速油耗(升)
	private double idletime;//怠速时长(秒)
	private double highspeedtime;//高速时间(秒)
	private double highspeedoil;///高速油耗（升）
	private double highspeedmil;//高速里程(公里)
	private double highspeedoil100;//高速百公里耗油(升/百公里)
	private double midspeedtime;//中速时间(秒)
	private double midspeedoil;//中速油耗(升）
	private double midspeedmil;//中速里程(公里)
	private double midspeedoil100;//中速百公里耗油(升/百公里)
	/**
	 * Every band follows the same pattern of time, oil, mil and oil100 fields. A band added to
	 * match would need all four fields and their eight accessors.
	 */
	private double lowspeedtime;//低速时间(秒)
	private double lowspeedoil;//低速油耗(升)
	private double lowspeedmil;//低速里程(公里)
	private double lowspeedoil100;//低速百公里耗油(升/百公里)
	public double getIdleoil() {
		return idleoil;
	}
	public void setIdleoil(double idleoil) {
		this.idleoil = idleoil;
	}
	public double getIdletime() {
		return idletime;
	}
	public void setIdletime(double idletime) {
		this.idletime = idletime;
	}
	public double getOverspeedoil100() {
		return overspeedoil100;
	}
	public void setOverspeedoil100(double overspeedoil100) {
		this.overspeedoil100 = overspeedoil100;
	}
	public double getOverspeedmil() {
		return overspeedmil;
	}
	public void setOverspeedmil(double overspeedmil) {
		this.overspeedmil = overspeedmil;
	}
	public double getOverspeedoil() {
		return overspeedoil;
	}
	public void setOverspeedoil(double overspeedoil) {
		this.overspeedoil = overspeedoil;
	}
	public double getOverspeedtime() {
		return overspeedtime;
	}
	public void setOverspeedtime(double overspeedtime) {
		this.overspeedtime = overspeedtime;
	}
	public double getHighspeedoil100() {
		return highspeedoil100;
	}
	public void setHighspeedoil100(double highspeedoil100) {
		this.highspeedoil100 = highspeedoil100;
	}
	public double getHighspeedmil() {
		return highspeedmil;
	}
	public void setHighspeedmil(double highspeedmil) {
		this.highspeedmil = highspeedmil;
	}
	public double getHighspeedoil() {
		return highspeedoil;
	}
	public void setHighspeedoil(double highspeedoil) {
		this.highspeedoil = highspeedoil;
	}
	public double getHighspeedtime() {
		return highspeedtime;
	}
	public void setHighspeedtime(double highspeedtime) {
		this.highspeedtime = highspeedtime;
	}
	public double getMidspeedoil100() {
		return midspeedoil100;
	}
	public void setMidspeedoil100(double midspeedoil100) {
		this.midspeedoil100 = midspeedoil100;
	}
	public double getMidspeedmil() {
		return midspeedmil;
	}
	public void setMidspeedmil(double midspeedmil) {
		this.midspeedmil = midspeedmil;
	}
	public double getMidspeedoil() {
		return midspeedoil;
	}
	public void setMidspeedoil(double midspeedoil) {
		this.midspeedoil = midspeedoil;
	}
	public double getMidspeedtime() {
		return midspeedtime;
	}
	public void setMidspeedtime(double midspeedtime) {
		this.midspeedtime = midspeedtime;
	}
	public double getLowspeedoil100() {
		return lowspeedoil100;
	}
	public void setLowspeedoil100(double lowspeedoil100) {
		this.lowspeedoil100 = lowspeedoil100;
	}
	public double getLowspeedmil() {
		return lowspeedmil;
	}
	public void setLowspeedmil(double lowspeedmil) {
		this.lowspeedmil = lowspeedmil;
	}
	public double getLowspeedoil() {
		return lowspeedoil;
	}
	public void setLowspeedoil(double lowspeedoil) {
		this.lowspeedoil = lowspeedoil;
	}
	public double getLowspeedtime() {
		return lowspeedtime;
	}
	public void setLowspeedtime(double lowspeedtime) {
		this.lowspeedtime = lowspeedtime;
	}
	
}
