package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the unbind dialog; dismisses it without unbinding.
 */
class DismissDialogListener2 implements View.OnClickListener {
    private final Dialog unbindCarDialog;
    private final CarListActivity activity;

    DismissDialogListener2(CarListActivity carListActivity, Dialog unbindCarDialog) {
        this.activity=carListActivity;
        this.unbindCarDialog=unbindCarDialog;
    }

    @Override
    public void onClick(View v) {
        unbindCarDialog.dismiss();
    }
}
