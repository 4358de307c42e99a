/*
 * Base response: a public error number starting at 1 and a private error message.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;

public class BaseBean implements Serializable{

	public int errorNum = 1;

	public String geterrorMsg() {
		return errorMsg;
	}

	public void seterrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	private String errorMsg;
	
}
