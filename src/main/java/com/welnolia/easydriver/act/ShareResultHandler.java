/*
 * Reports a share result as a short toast built from the message. message.obj is the Platform,
 * arg2 is the action, which ShareUtils.actionToString turns into text, and arg1 is the outcome.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.demo.ShareUtils;
import cn.sharesdk.framework.Platform;

class ShareResultHandler extends Handler {
    ShareResultHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        Platform platform = (Platform)message.obj;
        String s = ShareUtils.actionToString(message.arg2);
        // Outcome 1 reads completed, 2 caught error and 3 canceled, each with the platform name in
        // front. For example, a platform named X with action text A gives "X completed at A". Any
        // other arg1 shows only the action text.
        switch (message.arg1) {
        case 3:
            s = (new StringBuilder(String.valueOf(platform.getName()))).append(" canceled at ").append(s).toString();
            break;

        case 1:
            s = (new StringBuilder(String.valueOf(platform.getName()))).append(" completed at ").append(s).toString();
            break;

        case 2:
            s = (new StringBuilder(String.valueOf(platform.getName()))).append(" caught error at ").append(s).toString();
            break;
        }
        Toast.makeText(mainActivity.activity, s, 0).show();
    }

    final MainActivity mainActivity;
}
