/*
 * Runs the same login flow as LoginThread but with the fixed account name "demouser" and a
 * password passed in. It reports through versionHandler and is skipped when loginPending is set.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BUserinfo;
import com.welnolia.easydriver.bean.bussinessbean.UserBean;
import com.welnolia.easydriver.request.UserLoginRequest;

class QuickLoginThread extends Thread {

    private final String password;

    final LoginAct activity;

    QuickLoginThread(LoginAct act, String password) {
        activity = act;
        this.password = password;
    }

    public void run() {
        if (!activity.loginPending) {
            UserLoginRequest apiClient = new UserLoginRequest();

            activity.versionHandler.sendEmptyMessage(293);
            Message message = activity.versionHandler.obtainMessage();

            int tmpRes = apiClient.login("demouser", password);
            // Only -8 is mapped here. -34, -2 and any other errorNum all report as a generic 292
            // failure.
            message.what = 292;
            if (tmpRes == 1) {
                UserBean userBean = apiClient.parseUser();

                if (userBean.errorNum == 1) {
                    BUserinfo loginUserInfo = userBean.info;
                    message.what = 291;
                    message.obj = loginUserInfo;
                } else if (userBean.errorNum == -8) {
                    message.arg1 = userBean.errorNum;
                }
            }
            activity.versionHandler.sendMessage(message);
        }
    }
}
