/*
 * Wrapper for the violation query result. lists is null if it was never set, so check it before
 * iterating.
 */
package com.welnolia.easydriver.bean;

/**
 * 违章查询结果: {"lists":[违章记录...]}.
 */
public class CheckBreakResultBean {
	private CheckBreakResultItemBean[] lists;//违章记录
	public CheckBreakResultItemBean[] getLists() {
		return lists;
	}
	public void setLists(CheckBreakResultItemBean[] lists) {
		this.lists = lists;
	}
}
