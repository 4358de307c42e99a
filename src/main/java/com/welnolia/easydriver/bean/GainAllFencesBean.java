/*
 * Wraps an array of GainFenceBean entries under ret, null until set.
 */
package com.welnolia.easydriver.bean;

public class GainAllFencesBean {
	private GainFenceBean[] ret;

	public GainFenceBean[] getRet() {
		return ret;
	}

	public void setRet(GainFenceBean[] ret) {
		this.ret = ret;
	}
}
