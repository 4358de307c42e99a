/*
 * One fault code entry, where c is the code and d its description. The fixed serialVersionUID
 * keeps stored entries readable.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;

/**
 * 故障码表中的一条：c 为故障码，d 为故障描述（raw/trouble 的 ROW 项）
 */
public class CheckCarBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String c;// 故障码
	private String d;// 故障描述

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}
}
