package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;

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
                    .showToast(act.activity, "修改密码成功！", 1).show();
            break;
        case -1:
            act.loadingDialog.dismiss();
            SessionStore
                    .showToast(act.activity, "修改密码失败！", 1).show();
            
            break;
        default:
            act.loadingDialog.dismiss();
            SessionStore
                    .showToast(act.activity, "修改密码失败！", 1).show();
            break;
        }
    }
}
