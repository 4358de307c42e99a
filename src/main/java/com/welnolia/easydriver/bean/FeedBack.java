/*
 * Feedback submission: the user, a type code, the text, a contact email and the creation time.
 */
package com.welnolia.easydriver.bean;

import java.util.Date;

/**
 * 用户反馈
 */
public class FeedBack {
	/**
	 * User wraps only a userid, so the user is sent as a nested object rather than a flat id.
	 */
	private User user;
	/**
	 * Primitive int, so a type that was never set reads as 0, the suggestion type.
	 */
	private int feedbacktype;//反馈类型 0建议 1错误 2帮助 3车型
	private String content;//反馈内容
	private String email;//联系邮箱
	private Date createdate;//反馈时间

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public int getFeedbacktype() {
		return feedbacktype;
	}

	public void setFeedbacktype(int feedbacktype) {
		this.feedbacktype = feedbacktype;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
}
