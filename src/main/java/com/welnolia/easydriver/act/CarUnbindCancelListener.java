/*
 * Closes the unbind dialog from CarListActivity when its cancel button is pressed, holding that
 * dialog and the activity.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the unbind dialog; dismisses it without unbinding.
 */
class CarUnbindCancelListener implements View.OnClickListener {
    private final Dialog unbindCarDialog;
    /**
     * Stored at construction; onClick never reads it.
     */
    private final CarListActivity activity;

    CarUnbindCancelListener(CarListActivity carListActivity, Dialog unbindCarDialog) {
        this.activity=carListActivity;
        this.unbindCarDialog=unbindCarDialog;
    }

    @Override
    public void onClick(View v) {
        unbindCarDialog.dismiss();
    }
}
