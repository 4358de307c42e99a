/*
 * Stops the push service with the Context carried in obj when a message's what is -1, and ignores
 * all other values.
 */
package com.welnolia.easydriver.push;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.android.pushservice.PushManager;

/**
 * 收到 -1 时停止推送服务
 */
class StopWorkHandler extends Handler {
	final  MyPushMessageReceiver receiver;
	
	StopWorkHandler(MyPushMessageReceiver receiver) {
		super();
		this.receiver = receiver;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case -1:
			PushManager.stopWork((Context) msg.obj);
			break;
		default:
			break;
		}
	}
}
