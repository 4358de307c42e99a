/*
 * Holds a car identifier, a phone longitude and latitude, and free-text comments as plain fields,
 * each read and written only through its getter and setter.
 */
package com.welnolia.easydriver.bean;

public class CarHelpBean {
	private String autoid;
	/**
	 * Primitive doubles start at 0.0, so a coordinate that was never set cannot be told apart from
	 * a real zero.
	 */
	private double phonelongitude;
	private double phonelatitude;
	private String comments;
	public String getAutoid() {
		return autoid;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
	public double getPhonelongitude() {
		return phonelongitude;
	}
	public void setPhonelongitude(double phonelongitude) {
		this.phonelongitude = phonelongitude;
	}
	public double getPhonelatitude() {
		return phonelatitude;
	}
	public void setPhonelatitude(double phonelatitude) {
		this.phonelatitude = phonelatitude;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	
}
