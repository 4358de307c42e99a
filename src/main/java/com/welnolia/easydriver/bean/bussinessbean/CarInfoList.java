package com.welnolia.easydriver.bean.bussinessbean;

/**
 * 车辆信息
 */
public class CarInfoList {
	
	
}
