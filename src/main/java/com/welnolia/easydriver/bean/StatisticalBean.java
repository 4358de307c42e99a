/*
 * Serializable record of one usage-statistics entry, with app version, user id, module name and
 * phone details, each with a plain getter and setter and no checks.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

public class StatisticalBean implements Serializable{
	/**
	 * Java serialization matches streams to classes by this id, so while it stays 1L a stream
	 * written before a field change still passes the id check.
	 */
	private static final long serialVersionUID = 1L;
	private String appversion;/*APP版本号*/
	private String userid;/*用户userID*/
	private String 	functionkey;/*模块名称*/
	private String phonestyle;/*手机型号*/
	private String phonesystem;/*手机系统*/
	private String phoneversion;/*手机版本*/
	/**
	 * Network and carrier are boxed Integer codes, so unlike the String fields beside them they
	 * can be null; unboxing a null into an int throws NullPointerException.
	 */
	private Integer phonenet;/*手机连接网络 */
	private Integer 	phonecarrier;/*手机运营商 */
	
	public String getAppversion() {
		return appversion;
	}
	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getFunctionkey() {
		return functionkey;
	}
	public void setFunctionkey(String functionkey) {
		this.functionkey = functionkey;
	}
	public String getPhonestyle() {
		return phonestyle;
	}
	public void setPhonestyle(String phonestyle) {
		this.phonestyle = phonestyle;
	}
	public String getPhonesystem() {
		return phonesystem;
	}
	public void setPhonesystem(String phonesystem) {
		this.phonesystem = phonesystem;
	}
	public String getPhoneversion() {
		return phoneversion;
	}
	public void setPhoneversion(String phoneversion) {
		this.phoneversion = phoneversion;
	}
	public Integer getPhonenet() {
		return phonenet;
	}
	public void setPhonenet(Integer phonenet) {
		this.phonenet = phonenet;
	}
	public Integer getPhonecarrier() {
		return phonecarrier;
	}
	public void setPhonecarrier(Integer phonecarrier) {
		this.phonecarrier = phonecarrier;
	}
	
}
