package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * A click listener that only dismisses the dialog it was given.
 */
class DialogDismissListener3 implements View.OnClickListener {
	private final Dialog dialog;
	final RefuelRecordAcitvity activity;
	DialogDismissListener3(RefuelRecordAcitvity activity,Dialog dialog){
		this.activity=activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
