/*
 * Wraps an array of QueryFenceBean entries under ret, null until set.
 */
package com.welnolia.easydriver.bean;

public class QueryFenceBeans {
	private QueryFenceBean[] ret;

	public QueryFenceBean[] getRet() {
		return ret;
	}

	public void setRet(QueryFenceBean[] ret) {
		this.ret = ret;
	}
}
