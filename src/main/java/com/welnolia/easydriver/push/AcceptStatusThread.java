/*
 * Runs one submission of the "accepted" status on a background thread. It builds a bean from the
 * listener's detailId with status "1" and the current time, serializes it to JSON and posts it as
 * the jsonQueryParam form field. The raw integer returned by submitForm goes to the listener's
 * handler as Message.what, where SendResultHandler decides whether to retry.
 */
package com.welnolia.easydriver.push;

import android.os.Message;

import com.welnolia.easydriver.bean.DataPushAcceptBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 发送是否接收信息至服务端
 * 
 */
class AcceptStatusThread extends Thread {

    final BPushNotificationSendListener listener;

    AcceptStatusThread(BPushNotificationSendListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {

        DataPushAcceptBean bean = new DataPushAcceptBean();
        bean.setDetailid(listener.detailId);
        bean.setSendstatus("1");
        bean.setSendtime(new Date());
        String jsonString = JsonMapper.toJson(bean);

        // The format takes host, port and action in that order; here the action is acceptKey,
        // "isAccept" by default.
        String url = String.format(listener.urlFormat,
                ServerConfig.thirdHost, ServerConfig.thirdPort,
                listener.acceptKey);

        NameValuePair[] params = { new NameValuePair(
                "jsonQueryParam", jsonString) };

        int result = listener.requester.submitForm(url, params);

        Message message = new Message();
        message.what = result;
        listener.handler.sendMessage(message);
    }
}
