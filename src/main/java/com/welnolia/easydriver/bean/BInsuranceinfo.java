/*
 * Carries one insurance policy record for a vehicle: the insurer and its service line, the policy
 * number, start and end dates of cover, the handling agent and phone, a state byte, creation date
 * and comments. It links to the vehicle by holding a BAutomobile object rather than an id. There
 * is only a no-argument constructor, so every field starts null and is filled through setters.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BInsuranceinfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String insuranceid;//编号
	/**
	 * Holds the whole vehicle object. Serializing a non-null value here requires BAutomobile to be
	 * serializable too.
	 */
	private BAutomobile automobile;//车辆
	private String insurancecorp;//保险公司
	private String servicetel;//客服电话
	/**
	 * The accessors keep this exact spelling, so anything that looks the property up by name must
	 * use insuranceunumber.
	 */
	private String insuranceunumber;//保险单号
	/**
	 * The bean does not check that begindate comes before enddate, and either one may be null.
	 */
	private Date begindate;//起保日期
	private Date enddate;//终保日期
	private String operatorname;//经办人
	private String operatortel;//手机
	/**
	 * Boxed, so null means no state has been set. This class does not define what each value
	 * means.
	 */
	private Byte insurancestate;//状态
	private Date createddate;//创建日期
	private String comments;//备注

	public BInsuranceinfo() {
	}


	public String getInsuranceid() {
		return this.insuranceid;
	}

	public void setInsuranceid(String insuranceid) {
		this.insuranceid = insuranceid;
	}

	public BAutomobile getAutomobile() {
		return this.automobile;
	}

	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}

	public String getInsurancecorp() {
		return this.insurancecorp;
	}

	public void setInsurancecorp(String insurancecorp) {
		this.insurancecorp = insurancecorp;
	}

	public String getServicetel() {
		return this.servicetel;
	}

	public void setServicetel(String servicetel) {
		this.servicetel = servicetel;
	}

	public String getInsuranceunumber() {
		return this.insuranceunumber;
	}

	public void setInsuranceunumber(String insuranceunumber) {
		this.insuranceunumber = insuranceunumber;
	}

	public Date getBegindate() {
		return this.begindate;
	}

	public void setBegindate(Date begindate) {
		this.begindate = begindate;
	}

	public Date getEnddate() {
		return this.enddate;
	}

	public void setEnddate(Date enddate) {
		this.enddate = enddate;
	}

	public String getOperatorname() {
		return this.operatorname;
	}

	public void setOperatorname(String operatorname) {
		this.operatorname = operatorname;
	}

	public String getOperatortel() {
		return this.operatortel;
	}

	public void setOperatortel(String operatortel) {
		this.operatortel = operatortel;
	}

	public Byte getInsurancestate() {
		return this.insurancestate;
	}

	public void setInsurancestate(Byte insurancestate) {
		this.insurancestate = insurancestate;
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
