/*
 * Click listener that only closes the dialog given at construction; onClick never reads the
 * activity reference.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class Car4SDismissListener implements android.view.View.OnClickListener {
    final Car4SActivity activity;
    private final Dialog dialog;
    
    Car4SDismissListener(Car4SActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
