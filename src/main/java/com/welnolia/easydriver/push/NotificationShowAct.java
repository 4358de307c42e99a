/*
 * Shows a push notification's title and content from the launching Intent and at once reports to
 * the server that it was read. Each report runs on an UpdateReadThread, which posts msgReadOk or
 * msgReadFail to handler. UpdateReadHandler then resends through sendReadStatus while retryCount
 * stays at or below 3, and resets the count on a confirmed success.
 */
package com.welnolia.easydriver.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

/**
 * 百度推送通知展示
 * 1:推送展示页面将状态通知服务端用户已阅读通知
 * 2;发送失败后重试3次
 */
public class NotificationShowAct extends Activity {
        
    /* 发布格式字符串 */
    String urlFormat = ServerConfig.backupActionUrl;
    
    /**
     * Shared by UpdateReadThread, which submits through it, and UpdateReadHandler, which reads its
     * result after the thread's message arrives.
     */
    FormRequest requester;
    
    /* 提交阅读状态的action */
    String updateReadKey = "updateRead";
    
    /* 最大重试次数 */
    private final int maxRetryCount = 3;
    /* 已重试次数 */
    int retryCount = 0;
    
    /* 消息发送成功 */
    private final int msgReadOk = 0x111;
    /* 消息发送失败 */
    private final int msgReadFail = 0x112;
    Handler handler = new UpdateReadHandler(this);
    
	Intent intent;
	TextView titleView;
	TextView contentView;
	String title;
	String content;
	String notificationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bpush_notification_show);

        titleView = (TextView) findViewById(R.id.bnotification_detail_title);
        contentView = (TextView) findViewById(R.id.bnotification_detail_content);
        // Created before the sendReadStatus call below, because the thread it starts uses the
        // requester straight away.
        requester = new FormRequest();
        
        intent = getIntent();
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        notificationId = intent.getStringExtra("notificationId");

        titleView.setText(title);
        contentView.setText(content);
        sendReadStatus();
    }
	
    /**
     * 发送阅读标记至服务端
     */
    final void sendReadStatus() {
        //使用线程进行发送
        UpdateReadThread thread = new UpdateReadThread(this);
        thread.start();
    }
}
