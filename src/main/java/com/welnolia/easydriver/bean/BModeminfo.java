/*
 * Serializable bean for one modem: its number as the key, an enabled-state byte, a creation date
 * and comments.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BModeminfo implements Serializable {


	private static final long serialVersionUID = 1L;
	private String modemnumber;//编号
	private Byte modemstate;//状态 0 未启用 1启用中
	private Date createddate;//创建日期
	private String comments;//备注

	public BModeminfo() {
	}

	/**
	 * Sets only the number. State, date and comments stay null until their setters run.
	 */
	public BModeminfo(String modemnumber) {
		this.modemnumber = modemnumber;
	}

	public String getModemnumber() {
		return this.modemnumber;
	}

	public void setModemnumber(String modemnumber) {
		this.modemnumber = modemnumber;
	}

	public Byte getModemstate() {
		return this.modemstate;
	}

	public void setModemstate(Byte modemstate) {
		this.modemstate = modemstate;
	}

	public Date getCreateddate() {
		return this.createddate;
	}

	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}

	public String getComments() {
		return this.comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

}
