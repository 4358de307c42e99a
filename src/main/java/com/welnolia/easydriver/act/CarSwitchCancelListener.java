/*
 * Closes the car-switch dialog when its cancel button is pressed, holding both that dialog and the
 * listener that built it.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the switch dialog; only dismisses it, leaving the current car unchanged.
 */
class CarSwitchCancelListener implements View.OnClickListener {
    private final Dialog chooseCarDialog;
    /**
     * Stored at construction; onClick never reads it.
     */
    private final CarItemLongClickListener owner;

    CarSwitchCancelListener(CarItemLongClickListener periClickListener, Dialog chooseCarDialog) {
        this.owner=periClickListener;
        this.chooseCarDialog=chooseCarDialog;
    }

    @Override
    public void onClick(View v) {
        chooseCarDialog.dismiss();
    }
}
