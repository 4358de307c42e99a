/*
 * Password reset request with user name, new password and SMS code. userpwd is stored exactly as
 * set, and nothing is hashed here.
 */
package com.welnolia.easydriver.bean;

/**
 * 找回密码：用户名、新密码(md5)和短信验证码
 */
public class FindBackPassBean {
	private String username;
	private String userpwd;
	private String code;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserpwd() {
		return userpwd;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
