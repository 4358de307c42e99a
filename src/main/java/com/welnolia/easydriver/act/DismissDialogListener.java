/*
 * Plain dismiss handler for dialogs on the attendance history screen. Unlike
 * DismissAndReserveListener, it runs no history query afterwards.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
    final AttendanceHistoryActivity activity;
    private final Dialog dialog;
    
    DismissDialogListener(AttendanceHistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
