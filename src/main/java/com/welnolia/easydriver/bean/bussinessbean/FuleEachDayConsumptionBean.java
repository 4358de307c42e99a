/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.welnolia.easydriver.bean.bussinessbean;

public class FuleEachDayConsumptionBean {
}
