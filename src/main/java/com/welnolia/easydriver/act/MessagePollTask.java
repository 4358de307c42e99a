/*
 * A TimerTask run on refreshTimer's thread; each run asks the activity to update the status of
 * whichever car is current at that moment.
 */
package com.welnolia.easydriver.act;

import android.util.Log;

import java.util.TimerTask;

/**
 * 消息轮询的任务类
 *
 */
class MessagePollTask extends TimerTask{
	final MessageHandler handler;
	MessagePollTask(MessageHandler handler){
		this.handler = handler;
	}
	@Override
	public void run() {
		Log.d("MainActivityInfo", "第一次就有了绑定车辆了,马上启动消息轮询+++++");
		handler.activity.updateCarStatus(handler.activity.currentCarId);
	}
	
}
