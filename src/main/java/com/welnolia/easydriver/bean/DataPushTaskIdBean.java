/*
 * Query body naming the push task whose content is requested.
 */
package com.welnolia.easydriver.bean;

/**
 * 描述：资讯推送内容查询(Client发送): 推送任务编号
 */
public class DataPushTaskIdBean {
	private String taskid;//推送任务编号
	public String getTaskid() {
		return taskid;
	}
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}
}
