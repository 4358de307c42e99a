/*
 * Shows the password change result on the UI thread from the code posted by the modify password
 * thread. 1 gives a success toast; -1 or any other code gives a failure toast. Every branch
 * dismisses act.loadingDialog, whatever the reply.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class ModifyPasswordHandler extends Handler {
    final FindBackPassTwoAct act;

    ModifyPasswordHandler(FindBackPassTwoAct act) {
        this.act = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            act.loadingDialog.dismiss();
            SessionStore
                    .showToast(act.activity, "修改密码成功！", Toast.LENGTH_LONG).show();
            break;
        case -1:
            act.loadingDialog.dismiss();
            SessionStore
                    .showToast(act.activity, "修改密码失败！", Toast.LENGTH_LONG).show();
            
            break;
        default:
            act.loadingDialog.dismiss();
            SessionStore
                    .showToast(act.activity, "修改密码失败！", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
