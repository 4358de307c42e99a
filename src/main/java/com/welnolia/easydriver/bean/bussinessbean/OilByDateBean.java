/*
 * Serializable request pairing a date with a BAutomobile, each null until set.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import com.welnolia.easydriver.bean.BAutomobile;

import java.io.Serializable;
import java.util.Date;

/**
 * 添加油耗请求的Bean
 */
public class OilByDateBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	
	private Date addDate;
	private BAutomobile automobile;
	
	
	public Date getAddDate() {
		return addDate;
	}
	/**
	 * java.util.Date is mutable and is stored by reference, so changing the passed Date afterwards
	 * changes this bean's value.
	 */
	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}
	public BAutomobile getAutomobile() {
		return automobile;
	}
	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}
}
