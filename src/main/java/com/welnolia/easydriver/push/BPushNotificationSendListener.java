/*
 * A broadcast receiver that holds the state for reporting an accepted push notification to the
 * server. AcceptStatusThread reads the URL format, action key, detailId and requester from it, and
 * SendResultHandler updates retryCount. sendAcceptStatus starts one background submission, and its
 * result comes back through handler.
 */
package com.welnolia.easydriver.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

/**
 * 百度推送通知接收监听
 * 可将"是否接收"状态发送至服务端进行记录
 * 发送失败后最多重试3次
 */
public class BPushNotificationSendListener extends BroadcastReceiver {
    /* 发布格式字符串 */
    String urlFormat = ServerConfig.backupActionUrl;
    
    /**
     * Must be set before sendAcceptStatus runs, because the thread submits through it and
     * SendResultHandler later reads its result.
     */
    FormRequest requester;
    
    /* 提交接收状态的action */
    String acceptKey = "isAccept";
    

    /* 最大重试次数 */
    private final int maxRetryCount = 3;

    /* 已重试次数 */
    int retryCount = 0;

    /* 通道消息接收id */
    String detailId;
    /* 
     * 服务端返回值以Handler发送 
     * */
    Handler handler = new SendResultHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.baidu.android.pushservice.action.notification.SHOW")) {

        }
    }


    /**
     * 发送"接收"状态至服务端
     */
    final void sendAcceptStatus() {
        // 使用线程进行发送
        AcceptStatusThread thread = new AcceptStatusThread(this);
        thread.start();
    }
}
