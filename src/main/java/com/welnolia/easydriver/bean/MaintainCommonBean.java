/*
 * One maintenance tip: id, title and body text, all stored as given. Nothing here limits or checks
 * the content.
 */
package com.welnolia.easydriver.bean;

/**
 * 保养常识：编号、标题和内容
 */
public class MaintainCommonBean {
	private String commentid;
	private String commenttitle;
	private String content;

	public String getCommentid() {
		return commentid;
	}
	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}
	public String getCommenttitle() {
		return commenttitle;
	}
	public void setCommenttitle(String commenttitle) {
		this.commenttitle = commenttitle;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
