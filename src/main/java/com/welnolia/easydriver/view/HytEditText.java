/*
 * EditText with no added behavior; its two constructors let it be created in code or inflated from
 * XML.
 */
package com.welnolia.easydriver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 应用内使用的输入框
 */
public class HytEditText extends EditText {

	public HytEditText(Context context) {
		super(context);
	}

	public HytEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
