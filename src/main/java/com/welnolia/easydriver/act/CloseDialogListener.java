/*
 * Click listener that dismisses the dialog passed at construction; onClick does not use the
 * activity reference.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
	final CarBindActivity activity;
	private final Dialog dialog;

	CloseDialogListener(CarBindActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
