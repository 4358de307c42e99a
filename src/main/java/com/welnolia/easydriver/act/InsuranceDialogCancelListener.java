/*
 * Click listener that only dismisses the dialog it was given; onClick does not use the stored
 * InsuranceRecordsActivity.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class InsuranceDialogCancelListener implements View.OnClickListener {

    final InsuranceRecordsActivity activity;

    private final Dialog dialog;

    InsuranceDialogCancelListener(InsuranceRecordsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
