/*
 * Holds only a car identifier string, null until set, with no other fields or logic.
 */
package com.welnolia.easydriver.bean;

/**
 * @ClassName: CheckCarTypeIsMatchBean
 * @Description: 自动匹配车型检查统计Bean
 */
public class CheckCarTypeIsMatchBean {
	private String autoid;

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

}
