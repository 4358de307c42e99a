/*
 * Mutable, non-serializable record pairing begin and end values (times, GpsPoint positions and
 * string points) with two Double totals, an int sign, an id string and three text fields, all
 * behind plain getters and setters that do no checks.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.util.Date;

public class TraceSimpleBean {
	
	/**
	 * The setters keep the given Date references, so later changes to a passed Date show through
	 * here.
	 */
	private Date beginTime;
	private Date endTime;
	/**
	 * These boxed Doubles stay null until set, and unboxing a null one into double arithmetic
	 * throws NullPointerException.
	 */
	private Double totaloil;
	private Double totalmil;
	/**
	 * Positions are held twice, as GpsPoint objects here and as strings below, and the setters
	 * never keep the two in step.
	 */
	private GpsPoint beginPosition;
	private GpsPoint endPosition;
	private String beginPoint;
	private String endPoint;
	/**
	 * Primitive, so it reads 0 when never set.
	 */
	private int sign;
	private String driveturnid;
	/**
	 * Held as text rather than numbers; no parsing happens here.
	 */
	private String suddenspeedup;
	private String suddenspeeddown;
	private String suddenwheel;
	
	public String getSuddenwheel() {
		return suddenwheel;
	}

	public void setSuddenwheel(String suddenwheel) {
		this.suddenwheel = suddenwheel;
	}

	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	public String getSuddenspeedup() {
		return suddenspeedup;
	}

	public void setSuddenspeedup(String suddenspeedup) {
		this.suddenspeedup = suddenspeedup;
	}

	public String getSuddenspeeddown() {
		return suddenspeeddown;
	}

	public void setSuddenspeeddown(String suddenspeeddown) {
		this.suddenspeeddown = suddenspeeddown;
	}

	public String getDriveturnid() {
		return driveturnid;
	}

	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}

	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public GpsPoint getBeginPosition() {
		return beginPosition;
	}

	public void setBeginPosition(GpsPoint beginPosition) {
		this.beginPosition = beginPosition;
	}

	public GpsPoint getEndPosition() {
		return endPosition;
	}

	public void setEndPosition(GpsPoint endPosition) {
		this.endPosition = endPosition;
	}

	public Double getTotaloil() {
		return totaloil;
	}

	public void setTotaloil(Double totaloil) {
		this.totaloil = totaloil;
	}

	public Double getTotalmil() {
		return totalmil;
	}

	public void setTotalmil(Double totalmil) {
		this.totalmil = totalmil;
	}

	public String getBeginPoint() {
		return beginPoint;
	}

	public void setBeginPoint(String beginPoint) {
		this.beginPoint = beginPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}
	
	
	

}
