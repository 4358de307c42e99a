/*
 * Closes the dialog it was built with, then runs the activity's history query with a fixed label
 * string.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class ReserveCareClickListener implements View.OnClickListener {
    private final Dialog dialog;

    final AKeyReservationHistoryAct activity;

    ReserveCareClickListener(AKeyReservationHistoryAct activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 点击关闭dialog
        dialog.dismiss();
        activity.queryHistory("预约保养");
    }
}
