/*
 * Click listener that only dismisses the dialog it was built with; onClick never uses the stored
 * AKeyOpenCoverRecordsActivity reference.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class AKeyOpenCoverDialogCancelListener
        implements View.OnClickListener {

    final AKeyOpenCoverRecordsActivity activity;

    private final Dialog dialog;

    AKeyOpenCoverDialogCancelListener(AKeyOpenCoverRecordsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
