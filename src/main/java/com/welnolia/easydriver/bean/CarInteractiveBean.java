/*
 * Pairs a car identifier with a car-type identifier; both are strings that stay null until set.
 */
package com.welnolia.easydriver.bean;

public class CarInteractiveBean {
	private String autoid;
	private String autotypeid;

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

	public String getAutotypeid() {
		return autotypeid;
	}

	public void setAutotypeid(String autotypeid) {
		this.autotypeid = autotypeid;
	}

}
