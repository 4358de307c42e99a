/*
 * Click listener that closes the dialog given at construction. It accepts any BaseActivity but
 * never uses the activity reference.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class DismissBaseDialogListener implements android.view.View.OnClickListener {
    final BaseActivity activity;
    private final Dialog dialog;
    
    DismissBaseDialogListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
