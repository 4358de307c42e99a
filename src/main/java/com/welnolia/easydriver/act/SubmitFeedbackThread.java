/*
 * Sends activity.feedback as URL-encoded JSON to the addFeedback action in the background. It
 * tells the handler 6 before the request and 4 or 5 after it.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * 功能描述: 提交反馈信息
 */
class SubmitFeedbackThread extends Thread {
	final FeedBackActivity activity;
	SubmitFeedbackThread(FeedBackActivity activity) { 
		super(); 
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.handler.sendEmptyMessage(6);
		String realUrl = String.format(activity.serverUrl, ServerConfig.primaryHost, ServerConfig.primaryPort, "addFeedback");
		String json = JsonMapper.toJson(activity.feedback);
		// If postFeedback throws an IOException, result stays at -1 and failure code 5 is sent.
		int result = -1;
		try {
			result = activity.postFeedback(realUrl, "jsonQueryParam=" + URLEncoder.encode(json, "UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 1 或 HTTP 200 视为提交成功
		if(result == 1 || result == 200) {
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendEmptyMessage(5);
		}
	}
}
