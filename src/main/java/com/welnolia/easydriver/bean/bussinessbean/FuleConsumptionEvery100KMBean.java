/*
 * Pairs a date string with an array of per-100 km fuel consumption values.
 */
package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 每日百公里油耗明细
 */
public class FuleConsumptionEvery100KMBean {
	private String date;// 日期
	private double[] fuleConsumptions;// 对应日期的百公里油耗
}
