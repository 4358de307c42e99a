/*
 * Performs one poll for the newest messages. It checks the login state, then requests messages of
 * the types from buildMessageCode. The list goes to uiHandler as what 291 with arg1 4129, or what
 * 292 when the request or parse fails.
 */
package com.welnolia.easydriver.act;

import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.BMessageinfo;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.MessageRequest;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 消息轮询线程类
 *
 */
class MessageFetchThread extends Thread {
	final MainActivity activity;
	private final String userId;

	MessageFetchThread(final MainActivity activity, final String userId) {
		super();
		this.activity = activity;
		this.userId = userId;
	}

	@Override
	public void run() {
		final UserInfo ui = SessionStore.loadUserInfo(activity.activity, null);
		// When refreshTimer is also null, no cancel happens and the run ends without a request.
		if (ui == null) {
			// 如果已经退出登录，则取消消息轮询的timer
			if (activity.refreshTimer != null) {
				activity.refreshTimer.cancel();
				return;
			}
		} else {
			// A finishing activity stops later polls, but this run still goes on to fetch once.
			if (activity.activityRef.isFinishing()) {
				activity.refreshTimer.cancel();
			}
			final MessageRequest messageRequest = new MessageRequest();
			final String messageType = activity.buildMessageCode();
			// With no message type, nothing is requested and no message is sent.
			if(messageType !=null){
				Log.d("MainActivityInfo", "getMessage方法中messageType="+messageType);
				int errcode = messageRequest.findLatestMessage(userId, messageType);
				final Message message = activity.uiHandler.obtainMessage();
				message.what = 292;
				if (errcode == 1) {
					final ResultBean<BMessageinfo> result = messageRequest
							.parseList(BMessageinfo.class);
					if (result != null && (result.getErrorNum() == 1)) {
						message.what = 291;
						message.arg1 = 4129;
						message.obj = result.getRet();// 得到返回的消息列表
					}
				}
				activity.uiHandler.sendMessage(message);
			}
		}
	}
}
