/*
 * Click listener that closes its dialog and then asks the owning InsuranceRecordsActivity to fetch
 * record detail, passing a fixed label string as the argument.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class InsuranceBookClickListener implements View.OnClickListener {

    final InsuranceRecordsActivity activity;

    private final Dialog dialog;

    InsuranceBookClickListener(InsuranceRecordsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog off screen while the fetch runs.
        dialog.dismiss();
        activity.fetchRecordDetail("\u9884\u7ea6\u4fdd\u9669");
    }
}
