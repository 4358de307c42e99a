/*
 * Closes the given dialog when the OK button of the refuel notice is pressed.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * A click listener that only dismisses the dialog it was given.
 */
class RefuelNoticeOkListener implements View.OnClickListener {
	private final Dialog dialog;
	/**
	 * Stored at construction; onClick does not read it.
	 */
	final RefuelRecordAcitvity activity;
	RefuelNoticeOkListener(RefuelRecordAcitvity activity,Dialog dialog){
		this.activity=activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
