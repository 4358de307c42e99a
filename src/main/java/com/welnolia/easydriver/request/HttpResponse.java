/*
 * Holds the outcome of one POST made by HttpSender: the raw body, a success flag that starts true
 * and is set by the sender, and the status code, which is stored but has no getter.
 */
package com.welnolia.easydriver.request;

public class HttpResponse {
	private String body;
	private boolean success = true;
	private int statusCode;
	
	/** 返回未处理的HTTP返回正文 */
	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
		
	}
	
}
