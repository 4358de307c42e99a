package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;

import org.apache.commons.httpclient.NameValuePair;

/**
 * Any error code returned by postForm is posted unchanged as msg.what to refreshHandler.
 */
class RequestThread extends Thread {
	/**
	 * 启动一个线程发送请求,并将结果返回给Handler
	 */
	final MainActivity activity;

	RequestThread(MainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = String.format(activity.actionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort,
				activity.advertMethodName);
		// The request is sent with no parameters.
		NameValuePair[] Params = new NameValuePair[] {};
		// 发送请求,得到结果
		int errcode = activity.helper.postForm(url, Params);
		// 响应异步消息,返回给ui线程做处理
		Message msg = new Message();
		msg.what = errcode;
		activity.refreshHandler.sendMessage(msg);// 将消息发给UI界面
	}

}
