/*
 * Closes the NoMatchDialog it was built for when its view is clicked.
 */
package com.welnolia.easydriver.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final NoMatchDialog dialog;

	DismissClickListener(NoMatchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
