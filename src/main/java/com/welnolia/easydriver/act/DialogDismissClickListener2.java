package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Only closes the given dialog. The activity reference is not used.
 */
class DialogDismissClickListener2 implements View.OnClickListener {
    private final Dialog dialog;

    final AKeyReservationHistoryAct activity;

    DialogDismissClickListener2(AKeyReservationHistoryAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.dismiss();
    }

}
