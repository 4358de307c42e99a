/*
 * Shows the picked oil type name; index points into oilTypeNames, the same array the list dialog
 * was built from.
 */
package com.welnolia.easydriver.act.fragment;

import android.content.DialogInterface;

class OilTypeDialogListener implements DialogInterface.OnClickListener {
	
	final OilTypeHandler handler;

	OilTypeDialogListener(OilTypeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int index) {
		String[] names = handler.fragment.oilTypeNames;
		handler.fragment.oilTypeView.setText(names[index]);
	}
}
