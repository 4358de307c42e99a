/*
 * Wraps a single car identifier string that stays null until set.
 */
package com.welnolia.easydriver.bean;

public class CarInteractiveSpeedAutoBean {
	private String autoid;

	public String getAutoid() {
		return autoid;
	}

	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}

}
