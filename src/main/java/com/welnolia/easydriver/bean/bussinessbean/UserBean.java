/*
 * Extends BaseBean with one public BUserinfo field, null until assigned.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import com.welnolia.easydriver.bean.BUserinfo;

public class UserBean extends BaseBean{
	public BUserinfo info;

}
