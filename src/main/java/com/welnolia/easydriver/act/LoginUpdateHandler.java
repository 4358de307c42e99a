/*
 * Routes UpdateCheckThread's result. 276 passes the parsed version to
 * LoginAct.handleVersionMessage. 277, sent when the check fails, goes straight to login:
 * loginAsDefault in debug mode, loginWithServer otherwise.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;

class LoginUpdateHandler extends Handler {

    final LoginAct activity;

    LoginUpdateHandler(LoginAct act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 276:
            activity.handleVersionMessage(msg);
            break;

        case 277:
            if (ServerConfig.debugEnabled) {
                activity.loginAsDefault();
            } else {
                activity.loginWithServer();
            }
            break;
        default:
            break;
        }
    }

}
