/*
 * Confirm-button listener for the unbind prompt: it closes the dialog, then, through the parent
 * listener's activity, sends unbind request 6536.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class UnbindConfirmListener implements View.OnClickListener {
	final BindToggleClickListener parent;
	private final Dialog[] dialogs;

	UnbindConfirmListener(final BindToggleClickListener parent,
			final Dialog[] dialogs) {
		this.parent = parent;
		this.dialogs = dialogs;
	}

	@Override
	public void onClick(View v) {
		dialogs[0].dismiss();
		parent.activity.sendBindRequest(6536);
	}
}
