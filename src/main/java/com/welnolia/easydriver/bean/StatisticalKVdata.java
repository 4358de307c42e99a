/*
 * Keeps one list of event records in a static field, so every caller in the process shares the
 * same list, which stays null until set.
 */
package com.welnolia.easydriver.bean;

import java.util.List;

public class StatisticalKVdata {
	private static List<StatisticalJsonBean> statisticalJsonList;

	public static List<StatisticalJsonBean> getStatisticalJsonList() {
		return statisticalJsonList;
	}

	public static void setStatisticalJsonList(List<StatisticalJsonBean> statisticalJsonList) {
		StatisticalKVdata.statisticalJsonList = statisticalJsonList;
	}

}
