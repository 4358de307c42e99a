/*
 * Serializable user record with login name, passwords, phone, city and enterprise. Non-null city
 * and enterprise objects are serialized with it, so BEnterpriseinfo must also be Serializable.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class BUserinfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userid;//用户编号
	private String username;//用户名
	/**
	 * Stored exactly as given; this class does no hashing.
	 */
	private String userpwd;//密码
	private String oldpwd;//原密码
	private String telphone;//手机号
	/**
	 * A null city or enterprise is allowed and is serialized as null.
	 */
	private BCity city;//所在城市
	private BEnterpriseinfo enterprise;//所属企业

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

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

	public String getOldpwd() {
		return oldpwd;
	}

	public void setOldpwd(String oldpwd) {
		this.oldpwd = oldpwd;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public BCity getCity() {
		return city;
	}

	public void setCity(BCity city) {
		this.city = city;
	}

	public BEnterpriseinfo getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(BEnterpriseinfo enterprise) {
		this.enterprise = enterprise;
	}
}
