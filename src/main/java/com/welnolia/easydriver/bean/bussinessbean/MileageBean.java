/*
 * Pairs a date string with an array of mileage values.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 每日里程明细
 */
public class MileageBean {
	
	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double[] getMileages() {
		return mileages;
	}

	/**
	 * Keeps the caller's array itself, so later edits to that array show through getMileages.
	 */
	public void setMileages(double[] mileages) {
		this.mileages = mileages;
	}

	private String date;// 日期
	
	private double[] mileages;// 对应日期的里程
	
}
