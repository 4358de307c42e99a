/*
 * Handles the cancel button of a SettingActivity dialog.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class ExitDialogCancelListener implements View.OnClickListener {
    /**
     * Stored at construction; onClick does not read it.
     */
    final SettingActivity settingActivity;
    private final Dialog dialog;

    ExitDialogCancelListener(SettingActivity settingActivity, Dialog dialog) {
        this.settingActivity = settingActivity;
        this.dialog = dialog;
    }

    /**
     * cancel, unlike dismiss, also runs any cancel listener registered on the dialog.
     */
    @Override
    public void onClick(View v) {
        // Only cancels the dialog; no settings change.
        dialog.cancel();

    }

}
