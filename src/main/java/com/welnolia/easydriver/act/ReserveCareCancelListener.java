/*
 * Closes the given dialog when the cancel button of an AKeyReservationHistoryAct dialog is
 * pressed.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Only closes the given dialog. The activity reference is not used.
 */
class ReserveCareCancelListener implements View.OnClickListener {
    private final Dialog dialog;

    /**
     * Stored at construction; onClick does not read it.
     */
    final AKeyReservationHistoryAct activity;

    ReserveCareCancelListener(AKeyReservationHistoryAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

}
