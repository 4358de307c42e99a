/*
 * Wraps an array of ServerInfoBean entries under ret, null until set.
 */
package com.welnolia.easydriver.bean;

public class GetServerListRetBean {
	private ServerInfoBean[] ret;

	public ServerInfoBean[] getRet() {
		return ret;
	}

	public void setRet(ServerInfoBean[] ret) {
		this.ret = ret;
	}
}
