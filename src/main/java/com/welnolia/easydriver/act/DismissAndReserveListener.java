/*
 * Closes the dialog, then asks the activity's queryHistory for the "预约保养" entries.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class DismissAndReserveListener implements android.view.View.OnClickListener {
    final AttendanceHistoryActivity activity;
    private final Dialog dialog;
    
    DismissAndReserveListener(AttendanceHistoryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.queryHistory("预约保养");
    }
}
