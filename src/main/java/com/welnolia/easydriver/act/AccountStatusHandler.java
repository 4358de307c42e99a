/*
 * Maps status codes arriving on the handler's thread to steps on the shared MainActivity. Each
 * code except 293 dismisses its loadingDialog. A failed account check shows a long toast and then
 * calls logout.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * Runs on the thread that owns it and turns AutoLoginThread results into UI changes: 293 shows the
 * loading dialog, 291 is success, the others end the session.
 */
class AccountStatusHandler extends Handler {
    AccountStatusHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes that are not listed fall to default and change nothing, so the loading dialog
        // keeps its current state.
        switch (message.what) {
            default:
                break;

            case 293:
                mainActivity.loadingDialog.show();
                break;

            case 292:
                mainActivity.loadingDialog.dismiss();
                // Code 292 ends the session only when arg1 is -8; any other arg1 just dismisses
                // the dialog.
                if (message.arg1 == -8) {
                    SessionStore.showToast(mainActivity.activity, "\u8D26\u53F7\u5F02\u5E38\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55\uFF01", Toast.LENGTH_LONG).show();
                    mainActivity.logout();
                }
                break;

            case 291:
                // Success dismisses the dialog before asking MainActivity to reload its car data.
                mainActivity.loadingDialog.dismiss();
                mainActivity.refreshCarData();
                break;

            case -2:
                mainActivity.loadingDialog.dismiss();
                SessionStore.showToast(mainActivity.activity, "\u8D26\u53F7\u5F02\u5E38\uFF0C\u8BF7\u91CD\u65B0\u767B\u5F55\uFF01", Toast.LENGTH_LONG).show();
                mainActivity.logout();
                break;

            // -34 shows its own message before logout, while -2 and 292 with arg1 -8 share one
            // text.
            case -34:
                mainActivity.loadingDialog.dismiss();
                SessionStore.showToast(mainActivity.activity, "\u60A8\u7684\u8D26\u53F7\u5DF2\u8FC7\u671F\uFF0C\u8BF7\u53CA\u65F6\u8054\u7CFB\u79FB\u52A8\u7EED\u8D39\uFF01", Toast.LENGTH_LONG).show();
                mainActivity.logout();
                break;
            }
    }

    final MainActivity mainActivity;
}
