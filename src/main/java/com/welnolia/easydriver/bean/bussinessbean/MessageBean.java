/*
 * Serializable set of eight on/off reminder switches, each read through an is-getter and changed
 * through its own setter.
 */
package com.welnolia.easydriver.bean.bussinessbean;

import java.io.Serializable;

public class MessageBean implements Serializable{
	private static final long serialVersionUID = -8115068314676049796L;
	/**
	 * Each switch below copies this value at construction, so all eight start false, and changing
	 * this initializer changes every default at once. Order matters: Java runs field initializers
	 * in text order, so this field must stay above the switches. It has no accessor and is not
	 * linked to the switches after construction.
	 */
	private boolean isMessageEnable = false;
	/**
	 * Each setter changes only its own switch; the other switches keep their values.
	 */
	private boolean dianhuoqidong = isMessageEnable;//点火启动提醒
	private boolean cheliangguzhang = isMessageEnable;//车辆故障提醒
	private boolean cheliangbaoyang = isMessageEnable;//车辆保养提醒
	private boolean cheliangchaosu = isMessageEnable;//车辆超速提醒
	private boolean dianpingdidianya = isMessageEnable;//电瓶低电压提醒
	private boolean shebeiduandian = isMessageEnable;//设备断电提醒
	private boolean baoxiandaoqi = isMessageEnable;//保险到期提醒
	private boolean cheliangnianshen = isMessageEnable;//车辆年审提醒
	
	
	public boolean isBaoxiandaoqi() {
		return baoxiandaoqi;
	}
	public void setBaoxiandaoqi(boolean baoxiandaoqi) {
		this.baoxiandaoqi = baoxiandaoqi;
	}
	public boolean isDianhuoqidong() {
		return dianhuoqidong;
	}
	public void setDianhuoqidong(boolean dianhuoqidong) {
		this.dianhuoqidong = dianhuoqidong;
	}
	public boolean isCheliangguzhang() {
		return cheliangguzhang;
	}
	public void setCheliangguzhang(boolean cheliangguzhang) {
		this.cheliangguzhang = cheliangguzhang;
	}
	public boolean isCheliangbaoyang() {
		return cheliangbaoyang;
	}
	public void setCheliangbaoyang(boolean cheliangbaoyang) {
		this.cheliangbaoyang = cheliangbaoyang;
	}
	public boolean isCheliangchaosu() {
		return cheliangchaosu;
	}
	public void setCheliangchaosu(boolean cheliangchaosu) {
		this.cheliangchaosu = cheliangchaosu;
	}
	public boolean isDianpingdidianya() {
		return dianpingdidianya;
	}
	public void setDianpingdidianya(boolean dianpingdidianya) {
		this.dianpingdidianya = dianpingdidianya;
	}
	public boolean isShebeiduandian() {
		return shebeiduandian;
	}
	public void setShebeiduandian(boolean shebeiduandian) {
		this.shebeiduandian = shebeiduandian;
	}
	public boolean isCheliangnianshen() {
		return cheliangnianshen;
	}
	public void setCheliangnianshen(boolean cheliangnianshen) {
		this.cheliangnianshen = cheliangnianshen;
	}

	
	
}
