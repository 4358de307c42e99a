/*
 * Handles the outcome of each AcceptStatusThread submission and drives the retry loop through the
 * listener's shared retryCount. A message of -1 counts as a failed send. A message of 1 parses the
 * requester's JSON response, and a false "ret" counts as failure. Each failure raises retryCount
 * and resends while it is at most 3, so one status goes out at most four times, and a true "ret"
 * resets the count.
 */
package com.welnolia.easydriver.push;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收服务端确认是否接收成功
 *
 */
class SendResultHandler extends Handler {
    final BPushNotificationSendListener listener;
    SendResultHandler(BPushNotificationSendListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what)
        {
        case -1:
            //在规定次数内进行重试
            listener.retryCount += 1;
            if (listener.retryCount <= 3) {
                listener.sendAcceptStatus();
            }
            break;
        case 1:
            //读取服务端结果，失败时在规定次数内进行重试
            String response = listener.requester.getResult();
            try {
                JSONObject object = new JSONObject(response);
                Boolean msgAccept = Boolean.valueOf(object.getBoolean("ret"));
                //如果成功
                if (msgAccept) {
                    listener.retryCount = 0;
                } else {
                   listener.retryCount += 1;
                   if (listener.retryCount <= 3) {
                       listener.sendAcceptStatus();
                   }
                }
            } catch (JSONException e) {

                // A response that cannot be parsed or has no "ret" ends the loop without a retry.
                e.printStackTrace();
            }
            break;
        default:
            break;
        }
    }
}
