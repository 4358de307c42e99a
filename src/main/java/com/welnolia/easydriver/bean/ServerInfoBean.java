/*
 * Serializable description of one server: its id, display name and base address.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;

/**
 * 服务器信息
 */
public class ServerInfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String serverid;//服务器编号
	private String servername;//服务器名称
	/**
	 * Kept as plain text; nothing here validates it or adds a scheme before it is used in a
	 * request.
	 */
	private String serverurl;//服务器地址 host[:port]/context

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getServername() {
		return servername;
	}

	public void setServername(String servername) {
		this.servername = servername;
	}

	public String getServerurl() {
		return serverurl;
	}

	public void setServerurl(String serverurl) {
		this.serverurl = serverurl;
	}
}
