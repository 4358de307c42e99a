/*
 * Handles the outcome of each UpdateReadThread submission and drives the activity's retry loop
 * through retryCount. A message of 273 (0x111, msgReadOk) means the request went through, so the
 * JSON response is checked and a true "ret" resets the count. A message of 274 (0x112,
 * msgReadFail), or a false "ret", raises the count and resends while it is at most 3.
 */
package com.welnolia.easydriver.push;

import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收服务端确认是否阅读成功
 *
 */
class UpdateReadHandler extends Handler {
    final NotificationShowAct activity;
    UpdateReadHandler(NotificationShowAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what)
        {
        case 273:
            //读取服务端结果，失败时在规定次数内进行重试
            String response = activity.requester.getResult();
            try {
                JSONObject object = new JSONObject(response);
                Boolean msgSucess = Boolean.valueOf(object.getBoolean("ret"));
                //如果成功
                if (msgSucess) {
                    activity.retryCount = 0;
                } else {
                   activity.retryCount += 1;
                   if (activity.retryCount <= 3) {
                       activity.sendReadStatus();
                   }
                }
            } catch (JSONException e) {

                // A response that cannot be parsed or has no "ret" stops retrying for this read
                // status.
                e.printStackTrace();
            }
            break;
        case 274:
            //在规定次数内进行重试
            activity.retryCount += 1;
            if (activity.retryCount <= 3) {
                activity.sendReadStatus();
            }
            break;
        default:
            break;
        }
    }
}
