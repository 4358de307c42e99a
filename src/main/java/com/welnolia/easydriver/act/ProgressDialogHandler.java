/*
 * Handles two codes for MainActivity on its thread: 1 opens a NoMatchDialog in the custom_dialog
 * style, and 2 dismisses the loading dialog. Any other code does nothing.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;

import com.welnolia.easydriver.view.NoMatchDialog;

class ProgressDialogHandler extends Handler {
    ProgressDialogHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1)
            (new NoMatchDialog(mainActivity, R.style.custom_dialog)).show();
        else
        if (message.what == 2)
            mainActivity.loadingDialog.dismiss();
    }

    final MainActivity mainActivity;
}
