/*
 * One traffic violation record with every field kept as a string. Fine and points are text, so a
 * caller must parse them and handle empty or non-numeric values.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

/**
 * 一条违章记录: 时间, 地点, 违章行为, 罚款, 扣分.
 */
public class CheckBreakResultItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String date;//违章时间
	private String area;//违章地点
	private String act;//违章行为
	private String money;//罚款(元)
	private String fen;//扣分
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getAct() {
		return act;
	}
	public void setAct(String act) {
		this.act = act;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getFen() {
		return fen;
	}
	public void setFen(String fen) {
		this.fen = fen;
	}
}
