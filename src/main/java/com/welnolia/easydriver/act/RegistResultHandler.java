/*
 * Drives the registration screen from codes 291 to 293. 293 shows the loading dialog, and 291
 * means success: it shows a toast and finishes the activity. 292 means failure, with arg1 choosing
 * the message text. Both 291 and 292 dismiss the dialog that 293 showed, and any other code is
 * ignored.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class RegistResultHandler extends Handler {
    final RegistActivity activity;

    RegistResultHandler(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 292:
                activity.loadingDialog.dismiss();
                String msgContent;
                // -21: the user already exists
                if (msg.arg1 == -21) {
                    msgContent = "该用户已经存在,请勿重复注册";
                } else {
                    msgContent = "注册失败,请稍后重试";
                }
                SessionStore.showToast(activity.activity, msgContent,
                        Toast.LENGTH_LONG).show();
                break;
            case 291:
                activity.loadingDialog.dismiss();
                SessionStore.showToast(activity.activity, "注册成功", Toast.LENGTH_SHORT)
                        .show();
                activity.finish();
                break;
            case 293:
                activity.loadingDialog.show();
                break;
        }
    }
}
