/*
 * Click listener that only dismisses the dialog it was given; onClick does not use the stored
 * InsureSettingActivity.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class InsureSettingDialogCancelListener implements View.OnClickListener {

    final InsureSettingActivity activity;

    private final Dialog dialog;

    InsureSettingDialogCancelListener(InsureSettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
