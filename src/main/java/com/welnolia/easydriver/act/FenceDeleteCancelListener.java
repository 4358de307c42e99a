/*
 * Handles the cancel button of the delete-fence dialog in ManagerElectronicFenceAct.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

/**
 * Cancel button of the delete-fence dialog. It only closes the dialog, and the activity reference
 * is not used.
 */
class FenceDeleteCancelListener implements android.content.DialogInterface.OnClickListener {

    FenceDeleteCancelListener(ManagerElectronicFenceAct act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }

    /**
     * Stored at construction; onClick does not read it.
     */
    final ManagerElectronicFenceAct activity;
}
