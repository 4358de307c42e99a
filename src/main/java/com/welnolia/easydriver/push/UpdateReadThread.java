/*
 * Submits one read-status report for NotificationShowAct on a background thread. A bean with the
 * activity's notificationId, status "1" and the current time is serialized to JSON and posted as
 * the jsonQueryParam form field to the updateRead action, and the outcome is posted to the
 * activity's handler.
 */
package com.welnolia.easydriver.push;

import android.os.Message;

import com.welnolia.easydriver.bean.DataPushUpdateReadBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 发送阅读状态至服务端
 * 
 */
class UpdateReadThread extends Thread {

    final NotificationShowAct activity;

    UpdateReadThread(NotificationShowAct activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

    	DataPushUpdateReadBean bean = new DataPushUpdateReadBean();
        bean.setDetailid(activity.notificationId);
        bean.setReadstatus("1");
        bean.setReadtime(new Date());
        String jsonString = JsonMapper.toJson(bean);

        String url = String.format(activity.urlFormat,
                ServerConfig.thirdHost, ServerConfig.thirdPort,
                activity.updateReadKey);

        NameValuePair[] params = { new NameValuePair(
                "jsonQueryParam", jsonString) };

        final int isSucess = activity.requester.submitForm(url, params);
        // Only a submitForm result of exactly 1 maps to 273 (msgReadOk). Any other value, such as
        // 0 or -1, maps to 274 so that UpdateReadHandler retries.
        int msgId = 0;
        // 成功或是失败状态
        if (isSucess == 1) {
        	msgId = 273;
        } else {
        	msgId = 274;
        }

        Message message = new Message();
        message.what = msgId;
        activity.handler.sendMessage(message);
    }
}
