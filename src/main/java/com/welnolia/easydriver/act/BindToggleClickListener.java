/*
 * Asks for confirmation when the toggle is clicked. A bound car gets an unbind prompt answered by
 * UnbindConfirmListener; otherwise a delete prompt is answered by CancelDialogListener.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class BindToggleClickListener implements View.OnClickListener {
	final CarBindActivity activity;

	BindToggleClickListener(CarBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.bound) {
			// The one-element array lets the listener, which is built before the dialog exists,
			// reach the dialog that showConfirmDialog returns.
			final Dialog[] dialogs = new Dialog[1];
			dialogs[0] = activity
					.showConfirmDialog("\n确定解绑此设备吗?\n",
							new UnbindConfirmListener(this, dialogs));
		} else {
			final Dialog[] dialogs = new Dialog[1];
			dialogs[0] = activity
					.showConfirmDialog("\n确定删除此车辆吗?\n",
							new CancelDialogListener(this, dialogs));
		}
	}
	
}
