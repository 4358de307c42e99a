/*
 * Dialog button handler that only dismisses the dialog; the stored activity is not read when the
 * button is clicked.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

class CarTravelDismissListener implements DialogInterface.OnClickListener {
	private final CarTravelAct activity;

	CarTravelDismissListener(CarTravelAct activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		 dialog.dismiss();
	}
}
