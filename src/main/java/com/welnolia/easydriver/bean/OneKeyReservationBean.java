/*
 * Holds a car identifier and free-text comments, both null until set, with no checks in the
 * accessors.
 */
package com.welnolia.easydriver.bean;

public class OneKeyReservationBean {
	private String autoid;
	private String comments;
	public String getAutoid() {
		return autoid;
	}
	public void setAutoid(String autoid) {
		this.autoid = autoid;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	
}
