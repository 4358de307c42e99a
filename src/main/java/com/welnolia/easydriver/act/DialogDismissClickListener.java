/*
 * Closes the description dialog opened by the detail row click listener when that dialog's button
 * is clicked.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

	final CurrentDetailItemClickListener itemClickListener;

	private final Dialog dialog;

	DialogDismissClickListener(CurrentDetailItemClickListener itemClickListener, Dialog dialog) {
		this.itemClickListener = itemClickListener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
