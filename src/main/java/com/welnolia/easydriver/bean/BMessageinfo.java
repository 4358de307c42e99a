/*
 * Holds one message addressed to a vehicle, with its type, title, content, read state, date and
 * comments. Equality and hashing rest on the pair of message id and title. Two instances with the
 * same id and title therefore match even if their content or state differ.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.Date;

public class BMessageinfo implements Serializable{


	private static final long serialVersionUID = 1L;
	private String messageid;//消息编号
	private BAutomobile automobile;//车辆
	private Byte messagetype;//消息类型 0系统公告 1 私信
	private String messagetitle;//消息标题
	private String messagecontent;//消息内容
	private Byte messagestate;//消息状态 0未读 1已读
	private Date createddate;//创建日期
	private String comments;//备注
	public String getMessageid() {
		return messageid;
	}
	public void setMessageid(String messageid) {
		this.messageid = messageid;
	}
	public BAutomobile getAutomobile() {
		return automobile;
	}
	public void setAutomobile(BAutomobile automobile) {
		this.automobile = automobile;
	}
	public Byte getMessagetype() {
		return messagetype;
	}
	public void setMessagetype(Byte messagetype) {
		this.messagetype = messagetype;
	}
	public String getMessagetitle() {
		return messagetitle;
	}
	public void setMessagetitle(String messagetitle) {
		this.messagetitle = messagetitle;
	}
	public String getMessagecontent() {
		return messagecontent;
	}
	public void setMessagecontent(String messagecontent) {
		this.messagecontent = messagecontent;
	}
	public Byte getMessagestate() {
		return messagestate;
	}
	public void setMessagestate(Byte messagestate) {
		this.messagestate = messagestate;
	}
	public Date getCreateddate() {
		return createddate;
	}
	public void setCreateddate(Date createddate) {
		this.createddate = createddate;
	}
	public String getComments() {
		return comments;
	}
	public void setComments(String comments) {
		this.comments = comments;
	}
	/**
	 * A separate public String, distinct from the Byte messagetype field. The toString, equals and
	 * hashCode below do not read it.
	 */
	public String messageType;
	
	
	@Override
	public String toString() {
		// Shows the type through getMessagetype(), so it prints the Byte value, for example "
		// id=m1,title=Hi, type = 0". Unset fields print as null.
		return  " id="+messageid+",title="+messagetitle+", type = "+getMessagetype();
	}
	
	@Override
	public int hashCode() {
		// Mixes the same two fields that equals compares and counts null as 0. For example, id "a"
		// (hash 97) with a null title gives 31 * 97 + 0 = 3007.
		int result = messageid == null ? 0 : messageid.hashCode();
		return 31 * result + (messagetitle == null ? 0 : messagetitle.hashCode());
	}
	
	@Override
	public boolean equals(Object object) {
		boolean result = false;
		result =(this==object);
		if (!result) {
			// The instanceof check lets a subclass instance compare equal, and a null argument
			// falls through to false.
			if (object instanceof BMessageinfo) {
				BMessageinfo info = (BMessageinfo) object;
				// Starts from true and drops to false as soon as either the id or the title
				// differs.
				result = true;
				if (!info.getMessageid().equals(messageid) || !info.getMessagetitle().equals(messagetitle)) {
					result = false;
				}
			}
		}
		return result;
		
		
	}


}
