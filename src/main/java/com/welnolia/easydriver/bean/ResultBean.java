/*
 * Generic serializable result wrapper: an error number that starts at 1 and a list of T items that
 * starts empty, not null.
 */
package com.welnolia.easydriver.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultBean<T> implements Serializable{

	private static final long serialVersionUID = -5381510045948932394L;
	
	private int errorNum = 1;
	public ArrayList<T> ret = new ArrayList<>();
	public int getErrorNum() {
		return errorNum;
	}
	public void setErrorNum(int errorNum) {
		this.errorNum = errorNum;
	}
	public ArrayList<T> getRet() {
		return ret;
	}
	/**
	 * Replaces the list; a null argument leaves ret null.
	 */
	public void setRet(ArrayList<T> ret) {
		this.ret = ret;
	}
	@Override
	public String toString() {
		return "ResultBean [errorNum=" + errorNum + ", ret=" + ret + "]";
	}
	
	
}
