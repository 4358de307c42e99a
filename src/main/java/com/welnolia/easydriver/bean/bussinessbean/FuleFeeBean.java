/*
 * Pairs a date string with an array of daily fuel fees.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 每日油费明细
 */
public class FuleFeeBean {
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double[] getFuleFees() {
		return fuleFees;
	}

	/**
	 * Keeps the caller's array itself, so later edits to that array show through getFuleFees.
	 */
	public void setFuleFees(double[] fuleFees) {
		this.fuleFees = fuleFees;
	}

	private String date;// 日期
	
	private double[] fuleFees;// 对应日期的油费
	
}
