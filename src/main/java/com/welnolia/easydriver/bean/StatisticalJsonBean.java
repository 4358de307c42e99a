/*
 * Plain holder for one event: a page name, a function name and a content string, each null until
 * set.
 */
package com.welnolia.easydriver.bean;

public class StatisticalJsonBean {
	private String activity;// 页面名称

	private String 	functionkey;// 功能的名称

	/**
	 * Kept as one free-text String; nothing here parses times out of it.
	 */
	private String content;// 点击 或者 行车的开始时间 结束时间

	public String getActivity() {
		return activity;
	}

	public void setActivity(String activity) {
		this.activity = activity;
	}

	public String getFunctionkey() {
		return functionkey;
	}

	public void setFunctionkey(String functionkey) {
		this.functionkey = functionkey;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	 

}
