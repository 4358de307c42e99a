/*
 * Dialog button listener: it closes the dialog, then passes the fence name and list index captured
 * at construction to the activity's queryFence.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

class FenceDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {

    FenceDeleteConfirmListener(ManagerElectronicFenceAct act, String s, int i) {
        activity = act;
        fenceName = s;
        index = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
        activity.queryFence(fenceName, index);
    }

    final ManagerElectronicFenceAct activity;
    private final String fenceName;
    private final int index;
}
