/*
 * Adds a public BAutomobile list, null until assigned, to the inherited error fields.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import com.welnolia.easydriver.bean.BAutomobile;

import java.util.ArrayList;

/*
 * 默认车辆信息
 * */
public class CarsBean extends BaseBean{
	
    public ArrayList<BAutomobile> autofeatures;
}
