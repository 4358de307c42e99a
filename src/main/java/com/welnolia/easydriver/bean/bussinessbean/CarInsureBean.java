/*
 * Serializable record of one vehicle insurance policy, with insurer, policy number, validity
 * dates, payer and cover details, all as String fields with plain accessors.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so any change to
 * fields or methods alters it.
 */
public class CarInsureBean implements Serializable{
	
	private String insure_company ;// 保险公司
	
	private String service_mobile ;// 服务电话
	
	private String insure_num ;// 保险单号
	
	/**
	 * Start and end dates are free-form Strings; nothing here checks that the end comes after the
	 * start.
	 */
	private String insure_start_date ;// 生效日期
	
	private String insure_end_date;// 结束日期
	
	private String pay_person_name ;// 交费人
	
	private String pay_person_mobile ;// 交费人联系电话
	
	/**
	 * Compulsory cover and other cover are two separate free-text fields, not a list.
	 */
	private String insure_detail ;// 交强险险种
	
	private String insure_other_info;// 其他险种

	
	public String getInsure_company() {
		return insure_company;
	}

	public void setInsure_company(String insure_company) {
		this.insure_company = insure_company;
	}

	public String getService_mobile() {
		return service_mobile;
	}

	public void setService_mobile(String service_mobile) {
		this.service_mobile = service_mobile;
	}

	/**
	 * Returns the policy number exactly as stored, or null if it was never set.
	 */
	public String getInsure_num() {
		return insure_num;
	}

	public void setInsure_num(String insure_num) {
		this.insure_num = insure_num;
	}

	public String getInsure_start_date() {
		return insure_start_date;
	}

	public void setInsure_start_date(String insure_start_date) {
		this.insure_start_date = insure_start_date;
	}

	public String getInsure_end_date() {
		return insure_end_date;
	}

	public void setInsure_end_date(String insure_end_date) {
		this.insure_end_date = insure_end_date;
	}

	public String getPay_person_name() {
		return pay_person_name;
	}

	public void setPay_person_name(String pay_person_name) {
		this.pay_person_name = pay_person_name;
	}

	public String getPay_person_mobile() {
		return pay_person_mobile;
	}

	public void setPay_person_mobile(String pay_person_mobile) {
		this.pay_person_mobile = pay_person_mobile;
	}

	public String getInsure_detail() {
		return insure_detail;
	}

	public void setInsure_detail(String insure_detail) {
		this.insure_detail = insure_detail;
	}

	public String getInsure_other_info() {
		return insure_other_info;
	}

	/**
	 * Overwrites any earlier text; it does not append.
	 */
	public void setInsure_other_info(String insure_other_info) {
		this.insure_other_info = insure_other_info;
	}

	
}
