/*
 * Confirm-button listener for the delete prompt; it only dismisses the dialog held in the shared
 * one-element array.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
	final BindToggleClickListener parent;
	private final Dialog[] dialogs;

	CancelDialogListener(final BindToggleClickListener parent,
			final Dialog[] dialogs) {
		this.parent = parent;
		this.dialogs = dialogs;
	}

	@Override
	public void onClick(View v) {
		// Slot 0 is filled after construction, by the caller of showConfirmDialog.
		dialogs[0].dismiss();
	}
	
}
