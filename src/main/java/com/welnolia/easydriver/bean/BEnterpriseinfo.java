/*
 * Holds one enterprise record as a serializable bean: its identity, name, address, on/off state
 * and creation date, user and vehicle limits with their current counts, and free comments. Callers
 * build it with one of the constructors, or with the no-argument form plus setters. Nothing here
 * checks the fields against each other.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BEnterpriseinfo implements Serializable {
	/**
	 * Fixed at 1, so serialized instances still load after compatible changes to the field set.
	 */
	private static final long serialVersionUID = 1L;
	private String enterpriseid;//企业编号
	private String enterprisename;//名称
	private Byte enterprisestate;//状态 0未启用 1 启用中
	private Date createddate;//创建日期
	private String enterpriseaddr;//地址
	/**
	 * Limits and counts are separate boxed Longs, and any of them may be null. The bean never
	 * compares usercount with userlimit or autocount with autolimit.
	 */
	private Long userlimit;//用户限制
	private Long autolimit;//车辆限制
	private Long usercount;//用户数量
	private Long autocount;//车辆数量
	private String comments;//备注
	

	public BEnterpriseinfo() {
	}

	/**
	 * Sets only the id and leaves every other field null.
	 */
	public BEnterpriseinfo(String enterpriseid) {
		this.enterpriseid = enterpriseid;
	}

	/**
	 * Leaves enterpriseid null, so it has to be assigned later with setEnterpriseid.
	 */
	public BEnterpriseinfo(String enterprisename, Byte enterprisestate,
			Date createddate) {
		this.enterprisename = enterprisename;
		this.enterprisestate = enterprisestate;
		this.createddate = createddate;
	}

	/**
	 * Takes everything except the id. The parameter order differs from the field order: address
	 * and the four counters come first, and state, date and comments come last.
	 */
	public BEnterpriseinfo(String enterprisename, String enterpriseaddr,
			Long userlimit, Long autolimit, Long usercount, Long autocount,
			Byte enterprisestate, Date createddate, String comments) {
		this.enterprisename = enterprisename;
		this.enterpriseaddr = enterpriseaddr;
		this.userlimit = userlimit;
		this.autolimit = autolimit;
		this.usercount = usercount;
		this.autocount = autocount;
		this.enterprisestate = enterprisestate;
		this.createddate = createddate;
		this.comments = comments;
	}

	public String getEnterpriseid() {
		return this.enterpriseid;
	}

	public void setEnterpriseid(String enterpriseid) {
		this.enterpriseid = enterpriseid;
	}

	public String getEnterprisename() {
		return this.enterprisename;
	}

	public void setEnterprisename(String enterprisename) {
		this.enterprisename = enterprisename;
	}

	public String getEnterpriseaddr() {
		return this.enterpriseaddr;
	}

	public void setEnterpriseaddr(String enterpriseaddr) {
		this.enterpriseaddr = enterpriseaddr;
	}

	public Long getUserlimit() {
		return this.userlimit;
	}

	public void setUserlimit(Long userlimit) {
		this.userlimit = userlimit;
	}

	public Long getAutolimit() {
		return this.autolimit;
	}

	public void setAutolimit(Long autolimit) {
		this.autolimit = autolimit;
	}

	public Long getUsercount() {
		return this.usercount;
	}

	public void setUsercount(Long usercount) {
		this.usercount = usercount;
	}

	public Long getAutocount() {
		return this.autocount;
	}

	public void setAutocount(Long autocount) {
		this.autocount = autocount;
	}

	public Byte getEnterprisestate() {
		return this.enterprisestate;
	}

	public void setEnterprisestate(Byte enterprisestate) {
		this.enterprisestate = enterprisestate;
	}

	public Date getCreateddate() {
		return this.createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
