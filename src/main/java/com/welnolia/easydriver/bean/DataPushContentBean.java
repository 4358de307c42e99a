/*
 * Holds only the content text of a pushed message.
 */
package com.welnolia.easydriver.bean;

/**
 * 描述：资讯推送内容(服务端返回)
 */
public class DataPushContentBean {
	private String content;//推送内容
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
