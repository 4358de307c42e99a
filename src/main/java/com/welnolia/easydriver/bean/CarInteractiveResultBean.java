/*
 * Groups fuel, distance and time figures into four speed bands (over, high, mid and low) plus one
 * idle fuel total. Each band has a per-100-km rate, litres used, kilometres and a duration. All of
 * them are primitive doubles that default to 0.0. The bean computes nothing: the per-100-km rate
 * is stored beside the litres and kilometres, so setting one never updates the others.
 */
package com.welnolia.easydriver.bean;

public class CarInteractiveResultBean {
	/**
	 * The rate is stored, not derived. For 2 litres over 25 km, the caller must set 8.0 here
	 * itself, because no setter divides litres by kilometres.
	 */
	private double overspeedoil100;// 超速油耗（升/百公里）
	private double overspeedoil;// 超速油耗（升）
	private double overspeedmil;// 超速里程（公里）
	private double overspeedtime;// 超速时间
	private double highspeedoil100;// 高速油耗（升/百公里）
	/**
	 * These accessors sit above the remaining field declarations. Java allows class members in any
	 * order, so this placement has no effect on behavior.
	 */
	public double getHighspeedoil100() {
		return highspeedoil100;
	}
	public void setHighspeedoil100(double highspeedoil100) {
		this.highspeedoil100 = highspeedoil100;
	}

	private double highspeedtime;// 高速时间
	private double highspeedoil;// 高速油耗（升）
	private double highspeedmil;// 高速里程（公里）
	private double midspeedoil100;// 中速油耗（升/百公里）
	private double midspeedoil;// 中速油耗（升）
	private double midspeedmil;// 中速里程（公里）
	private double midspeedtime;// 中速时间（秒）
	private double lowspeedoil100;// 低速油耗（升/百公里）
	private double lowspeedoil;// 低速油耗（升）
	private double lowspeedmil;// 低速里程（公里）
	private double lowspeedtime;// 低速时长（秒）
	/**
	 * Idle fuel has no matching distance, rate or duration field here, unlike each speed band.
	 */
	private double idleoil;// 怠速油耗（升）

	public double getOverspeedoil() {
		return overspeedoil;
	}

	public void setOverspeedoil(double overspeedoil) {
		this.overspeedoil = overspeedoil;
	}

	public double getOverspeedmil() {
		return overspeedmil;
	}

	public void setOverspeedmil(double overspeedmil) {
		this.overspeedmil = overspeedmil;
	}

	public double getOverspeedoil100() {
		return overspeedoil100;
	}

	public void setOverspeedoil100(double overspeedoil100) {
		this.overspeedoil100 = overspeedoil100;
	}

	public double getOverspeedtime() {
		return overspeedtime;
	}

	public void setOverspeedtime(double overspeedtime) {
		this.overspeedtime = overspeedtime;
	}

	public double getHighspeedtime() {
		return highspeedtime;
	}

	public void setHighspeedtime(double highspeedtime) {
		this.highspeedtime = highspeedtime;
	}

	public double getHighspeedoil() {
		return highspeedoil;
	}

	public void setHighspeedoil(double highspeedoil) {
		this.highspeedoil = highspeedoil;
	}

	public double getHighspeedmil() {
		return highspeedmil;
	}

	public void setHighspeedmil(double highspeedmil) {
		this.highspeedmil = highspeedmil;
	}

	public double getMidspeedoil() {
		return midspeedoil;
	}

	public void setMidspeedoil(double midspeedoil) {
		this.midspeedoil = midspeedoil;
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

	public double getLowspeedtime() {
		return lowspeedtime;
	}

	public void setLowspeedtime(double lowspeedtime) {
		this.lowspeedtime = lowspeedtime;
	}

	public double getLowspeedoil() {
		return lowspeedoil;
	}

	public void setLowspeedoil(double lowspeedoil) {
		this.lowspeedoil = lowspeedoil;
	}

	public double getLowspeedmil() {
		return lowspeedmil;
	}

	public void setLowspeedmil(double lowspeedmil) {
		this.lowspeedmil = lowspeedmil;
	}

	public double getIdleoil() {
		return idleoil;
	}

	public void setIdleoil(double idleoil) {
		this.idleoil = idleoil;
	}

}
