/*
 * Retry button for the location step. It closes the error dialog, shows the loading dialog again,
 * and restarts the activity's location client by stopping it and then starting it.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class Car4SRetryListener implements android.view.View.OnClickListener {
    final Car4SActivity activity;
    private final Dialog dialog;
    
    Car4SRetryListener(Car4SActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.loadingDialog.show();
        if (activity.locationClient != null) {
            activity.locationClient.stop();
        }
        activity.locationClient.start();
    }
}
