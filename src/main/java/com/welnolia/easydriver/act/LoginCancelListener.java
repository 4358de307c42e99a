/*
 * When the login dialog is cancelled, sets loginPending so LoginThread, QuickLoginThread and
 * UpdateCheckThread skip their work. It then finishes the activity and ends the whole process.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnCancelListener {

    final LoginAct activity;

    LoginCancelListener(LoginAct act) {
        activity = act;
    }

    @Override
    public void onCancel(DialogInterface dlg) {
        dlg.dismiss();
        activity.loginPending = true;
        activity.finish();
        System.exit(0);
    }
}
