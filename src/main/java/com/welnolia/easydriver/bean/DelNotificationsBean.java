/*
 * Request to delete all of one user's messages, with the id nested in userinfo.
 */
package com.welnolia.easydriver.bean;

/**
 * 删除用户全部消息的请求参数 {"userinfo":{"userid"}}
 */
public class DelNotificationsBean {
	/**
	 * UserInfo is an inner, non-static class, so it must be created from a bean instance, as
	 * bean.new UserInfo().
	 */
	private UserInfo userinfo;

	public UserInfo getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}

	/**
	 * 用户
	 */
	public class UserInfo {
		private String userid;

		public String getUserid() {
			return userid;
		}

		public void setUserid(String userid) {
			this.userid = userid;
		}
	}
}
