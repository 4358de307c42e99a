/*
 * Logs in with the given credentials off the UI thread. It first asks MainActivity's dataHandler
 * to show the loading dialog, then blocks on UserLoginRequest.login, parses the user only when the
 * request succeeded, and posts exactly one result message back to the same handler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.BUserinfo;
import com.welnolia.easydriver.bean.bussinessbean.UserBean;
import com.welnolia.easydriver.request.UserLoginRequest;

/**
 * Logs in on a background thread and reports the result to dataHandler as message 291, 292, -34 or
 * -2.
 */
class AutoLoginThread extends Thread {

    AutoLoginThread(MainActivity mainActivity, String s, String s1) {
        this.mainActivity = mainActivity;
        username = s;
        password = s1;
    }

    @Override
    public void run() {
        UserLoginRequest loginRequest = new UserLoginRequest();
        // 293 shows the loading dialog before the blocking login call.
        mainActivity.dataHandler.sendEmptyMessage(293);
        // The message is obtained before the blocking call and filled in afterwards, so one object
        // carries the final result.
        Message message = mainActivity.dataHandler.obtainMessage();
        int i = loginRequest.login(username, password);
        // The trace log holds only the username, not the password.
        Log.i("trace", (new StringBuilder("login\n")).append(username).toString());
        // The default is 292, so a failed request or an unknown error code only dismisses the
        // dialog.
        message.what = 292;
        if (i == 1) {
            // parseUser is reached only when login returned 1.
            UserBean userBean = loginRequest.parseUser();
            // For errorNum -8 the code stays 292 and only arg1 becomes -8; -34 and -2 replace what
            // itself.
            if (userBean.errorNum == 1) {
                BUserinfo userInfo = userBean.info;
                message.what = 291;
                message.obj = userInfo;
            } else
            if (userBean.errorNum == -8)
                message.arg1 = userBean.errorNum;
            else
            if (userBean.errorNum == -34)
                message.what = userBean.errorNum;
            else
            if (userBean.errorNum == -2)
                message.what = userBean.errorNum;
        }
        mainActivity.dataHandler.sendMessage(message);
    }

    private final String username;
    private final String password;
    /**
     * The screen whose dataHandler receives both the 293 signal and the result.
     */
    final MainActivity mainActivity;
}
