package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable record of one three-axis acceleration report. It holds ids for the report and its
 * driveturn, the vehicle as a BAutomobile reference, a type byte, a report date, comments, and x,
 * y and z values. Accessors store and return the given objects as they are, so the BAutomobile and
 * the mutable Date are shared with the caller.
 */
public class B3dreport implements Serializable{

	/**
	 * Fixed at 1, so serialized instances keep loading only while the field layout stays
	 * compatible; an incompatible field change needs this value raised.
	 */
	private static final long serialVersionUID = 1L;
	private String threedreportid;
    private String driveturnid;
    private BAutomobile automobile;
    private String comments;
    /**
     * A boxed Byte, so it is null when no type was set.
     */
    private Byte threedreporttype;
    private Date reportdate;
    /**
     * The three axis values are boxed Doubles and are null when unset; unboxing one without a
     * check throws NullPointerException.
     */
    private Double yaccspeed;
    private Double xaccspeed;
    private Double zaccspeed;

    public String getDriveturnid() {
		return driveturnid;
	}
	public void setDriveturnid(String driveturnid) {
		this.driveturnid = driveturnid;
	}
    public String getThreedreportid() {
        return threedreportid;
    }
    public void setThreedreportid(String threedreportid) {
        this.threedreportid = threedreportid;
    }
    public BAutomobile getAutomobile() {
        return automobile;
    }
    public void setAutomobile(BAutomobile automobile) {
        this.automobile = automobile;
    }
    public Byte getThreedreporttype() {
        return threedreporttype;
    }
    public void setThreedreporttype(Byte threedreporttype) {
        this.threedreporttype = threedreporttype;
    }
    public Double getXaccspeed() {
        return xaccspeed;
    }
    public void setXaccspeed(Double xaccspeed) {
        this.xaccspeed = xaccspeed;
    }
    public Double getYaccspeed() {
        return yaccspeed;
    }
    public void setYaccspeed(Double yaccspeed) {
        this.yaccspeed = yaccspeed;
    }
    public Double getZaccspeed() {
        return zaccspeed;
    }
    public void setZaccspeed(Double zaccspeed) {
        this.zaccspeed = zaccspeed;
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
