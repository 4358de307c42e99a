/*
 * Date picker for the expiry field, working exactly like StartDateClickListener.
 */
package com.welnolia.easydriver.act.fragment;

/**
 * 保单到期日期输入框的日期选择，与生效日期相同。
 */
public class EndDateClickListener extends StartDateClickListener {

	public EndDateClickListener(Object owner) {
		super(owner);
	}
}
