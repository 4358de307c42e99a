/*
 * Adds to BaseBean a public list of BObdstat entries, created empty.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import com.welnolia.easydriver.bean.BObdstat;

import java.util.ArrayList;

public class StatisticBean extends BaseBean{
	public ArrayList<BObdstat> statisticList=new ArrayList<BObdstat>();

}
