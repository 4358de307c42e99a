/*
 * Holds a public list named ret that starts empty, so getRet returns an empty list rather than
 * null until the list is replaced.
 */
package com.welnolia.easydriver.bean;

import java.util.ArrayList;

/**
 * 描述：资讯推送服务端接收
 */
public class DataPushListBean<DataPushBean>{
	
	/**
	 * DataPushBean here is this class's own type parameter, not a concrete class, so the element
	 * type is whatever the user of the class binds it to.
	 */
	public ArrayList<DataPushBean> ret = new ArrayList<DataPushBean>();

	public ArrayList<DataPushBean> getRet() {
		return ret;
	}

	public void setRet(ArrayList<DataPushBean> ret) {
		this.ret = ret;
	}
	
}
