/*
 * Runs the registration request off the UI thread and reports through activity.handler. It posts
 * 293 before the blocking registerUser call, then one result message: 291 when the request
 * succeeds and errorNum is 1, otherwise 292.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.request.UserRegisterRequest;

class RegistTask implements Runnable {
    final RegistActivity activity;

    RegistTask(RegistActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        UserRegisterRequest request = new UserRegisterRequest();
        // 293 shows the progress dialog
        this.activity.handler.sendEmptyMessage(293);
        int status = request.registerUser(activity.userName, activity.password, activity.mobile, activity.cityId);
        Message message = activity.handler.obtainMessage();
        // 292 is the default. After a failed request arg1 stays 0, while a server rejection puts
        // its errorNum, such as -21, in arg1.
        message.what = 292;
        if (status == 1) {
            int errorNum = request.parseUser().errorNum;
            if (errorNum == 1)
                message.what = 291;
            else
                message.arg1 = errorNum;

        }
        this.activity.handler.sendMessage(message);
    }
}
