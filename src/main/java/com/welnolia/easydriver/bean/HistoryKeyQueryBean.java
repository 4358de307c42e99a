/*
 * Search of push history by title keyword over the most recent days.
 */
package com.welnolia.easydriver.bean;

/**
 * 描述：资讯推送按关键字查询(Client发送): 用户编号, 标题关键字, 查询天数
 */
public class HistoryKeyQueryBean {
	private String userid;//用户编号
	private String title;//标题关键字
	/**
	 * Primitive int, so leaving it unset sends 0 days.
	 */
	private int queryday;//查询最近的天数
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getQueryday() {
		return queryday;
	}
	public void setQueryday(int queryday) {
		this.queryday = queryday;
	}
}
