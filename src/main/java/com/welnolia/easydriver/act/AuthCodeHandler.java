/*
 * Shows the result of an auth-code request on the UI thread, using msg.what as the code posted by
 * the request and countdown threads. Codes that mean the send failed, or that the countdown ended,
 * set codeSendable back to true so the next request thread can go ahead. Success and the
 * rate-limit case leave it false.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class AuthCodeHandler extends Handler {
    final FindBackPassTwoAct act;

    AuthCodeHandler(FindBackPassTwoAct act) {
        this.act = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            SessionStore
                    .showToast(act.activity, "验证码已成功发送至注册手机号码！", Toast.LENGTH_LONG).show();
            break;
        case -1:
            SessionStore.showToast(act.activity, "验证码获取失败！", Toast.LENGTH_LONG)
                    .show();
            act.codeSendable = true;
            break;
        case -28:
            SessionStore.showToast(act.activity, "验证码获取失败，电话号码为空！",
                    Toast.LENGTH_LONG).show();
            act.codeSendable = true;
            break;
        // This reads countdownSeconds, which the countdown thread lowers once a second, so the
        // toast shows the wait that remains.
        case -20:
            SessionStore.showToast(act.activity,
                    "验证码不能频繁获取，请" + act.countdownSeconds + "秒后重新获取！",
                    Toast.LENGTH_LONG).show();
            break;
        case -27:
            SessionStore
                    .showToast(act.activity, "发送验证码到手机失败!", Toast.LENGTH_LONG)
                    .show();
            act.codeSendable = true;
        case -10:
            act.codeSendable = true;
            break;
        case -35:
            SessionStore
                    .showToast(act.activity, "验证码已成功发送至注册手机号码！", Toast.LENGTH_LONG).show();
            break;
        }
    }
}
