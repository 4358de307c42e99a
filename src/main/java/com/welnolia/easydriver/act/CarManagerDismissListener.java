/*
 * Click handler that only dismisses the dialog it was given; the stored activity is not read by
 * the click.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class CarManagerDismissListener implements View.OnClickListener {
	private final Dialog dialog;
	private final CarManagerActivity activity;
	
	CarManagerDismissListener(CarManagerActivity activity,Dialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}
	
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
