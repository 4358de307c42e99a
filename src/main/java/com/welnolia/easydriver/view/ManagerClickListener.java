/*
 * Opens CarManagerActivity from a NoMatchDialog button, then closes the dialog.
 */
package com.welnolia.easydriver.view;

import android.content.Intent;
import android.view.View;

import com.welnolia.easydriver.act.CarManagerActivity;

class ManagerClickListener implements View.OnClickListener {
	final NoMatchDialog dialog;

	ManagerClickListener(NoMatchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog.context,
				CarManagerActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required when dialog.context is not an Activity, because
		// starting an activity from such a context needs a new task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		dialog.context.startActivity(intent);
		dialog.dismiss();
	}
}
