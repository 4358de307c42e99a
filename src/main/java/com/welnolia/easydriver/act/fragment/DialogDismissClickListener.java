package com.welnolia.easydriver.act.fragment;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when clicked. The fragment reference is only kept.
 */
class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final RefuelRecordFragment fragment;
	DialogDismissClickListener(RefuelRecordFragment fragment,Dialog dialog){
		this.fragment=fragment;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
