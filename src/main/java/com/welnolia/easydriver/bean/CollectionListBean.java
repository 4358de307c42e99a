/*
 * Wraps an array of CollectionListItemBean entries under ret; the array is null until set and is
 * returned without copying.
 */
package com.welnolia.easydriver.bean;

/**
 * 
 * 描述：收藏列表
 */
public class CollectionListBean {
	
	private CollectionListItemBean[] ret;

	public CollectionListItemBean[] getRet() {
		return ret;
	}

	public void setRet(CollectionListItemBean[] ret) {
		this.ret = ret;
	}


}
