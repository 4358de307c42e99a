/*
 * Sends the push binding of a logged-in user to the server on a background thread. The app user
 * id, push channel id and push user id are packed into a bean, serialized to JSON and posted as
 * the jsonQueryParam form field to the updateBduseridAction URL. The integer from submitForm then
 * goes to the receiver's stopWorkHandler along with the Context, and a value of -1 stops the push
 * service.
 */
package com.welnolia.easydriver.push;

import android.content.Context;
import android.os.Message;

import com.welnolia.easydriver.bean.BNotificationLoginBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 绑定用户请求
 *
 */
class BindLoginThread extends Thread {

    private final String channelId;
    private final String userId;
    private final String bdUserId;
    final MyPushMessageReceiver receiver;
    private final Context context;
    BindLoginThread(MyPushMessageReceiver receiver, String channelId, String userId, String bdUserId, Context context) {
        super();
        this.receiver = receiver;
        this.channelId = channelId;
        this.userId = userId;
        this.bdUserId = bdUserId;
        this.context = context;
    }

    @Override
    public void run() {

        BNotificationLoginBean bean = new BNotificationLoginBean();
        bean.setChannelid(channelId);
        bean.setUserid(userId);
        bean.setBd_userid(bdUserId);
        bean.setDevice_type(3);
        String jsonString = JsonMapper.toJson(bean);

        String url = String.format(ServerConfig.backupActionUrl, ServerConfig.thirdHost,
                ServerConfig.thirdPort, ServerConfig.updateBduseridAction);

        NameValuePair[] params = { new NameValuePair("jsonQueryParam", jsonString) };
        // startBindLogin assigns a new requester just before it starts this thread.
        int result = receiver.requester.submitForm(url, params);

        Message message = new Message();
        message.what = result;
        // StopWorkHandler casts obj back to Context for PushManager.stopWork.
        message.obj = context;
        receiver.stopWorkHandler.sendMessage(message);

    }
}
