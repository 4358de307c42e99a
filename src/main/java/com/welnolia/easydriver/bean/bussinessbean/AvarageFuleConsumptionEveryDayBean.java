/*
 * Pairs a date string with an array of average fuel consumption values.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 每日平均油耗明细
 */
public class AvarageFuleConsumptionEveryDayBean {
	private String date;// 日期
	private double[] fuleConsumptions;// 对应日期的平均油耗
}
