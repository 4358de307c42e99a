/*
 * A two-button dialog using the dialog_cartype_no_match layout: the cancel button only closes it,
 * while the ok button opens the car manager screen and then closes it. Outside touches do not
 * close it.
 */
package com.welnolia.easydriver.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import com.welnolia.easydriver.act.R;

/**
 * 车辆不在车型库内的提示对话框
 */
public class NoMatchDialog extends Dialog {

	Button cancelButton;
	Button okButton;
	Context context;

	public NoMatchDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(R.layout.dialog_cartype_no_match);
		setCanceledOnTouchOutside(false);
		initViews();
	}

	/**
	 * Must run after setContentView, because findViewById searches the content view set there.
	 */
	private void initViews() {
		cancelButton = (Button) findViewById(R.id.no_match_cancel);
		okButton = (Button) findViewById(R.id.no_match_ok);
		cancelButton.setOnClickListener(new DismissClickListener(this));
		okButton.setOnClickListener(new ManagerClickListener(this));
	}
}
