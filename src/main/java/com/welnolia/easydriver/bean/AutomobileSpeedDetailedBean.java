/*
 * Carries a single vehicle id string through a plain getter and setter.
 */
package com.welnolia.easydriver.bean;

public class AutomobileSpeedDetailedBean {

	
	private String autoid;

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

	
}
