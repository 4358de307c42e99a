package com.welnolia.easydriver.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.welnolia.easydriver.act.DataPushShowHistoryAct;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push消息处理receiver。
 * onBind用来处理startWork返回值； onMessage用来接收透传消息；
 * onSetTags、onDelTags、onListTags是tag相关操作的回调；
 * onNotificationClicked在通知被点击时回调； onUnbind是stopWork接口的返回值回调
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
	/** TAG to Log */
	public static final String logTag = MyPushMessageReceiver.class
			.getSimpleName();

	/**
	 * Assigned in startBindLogin before the thread starts; BindLoginThread reads it, and a second
	 * bind replaces it while an earlier thread may still use it.
	 */
	FormRequest requester;

	/* 在后台执行onBind绑定用户，遇到问题时使用Handler停止推送服务 */
	Handler stopWorkHandler = new StopWorkHandler(this);

	/**
	 * 绑定请求的结果通过onBind返回。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel id
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " bd_userid=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d(logTag, responseString);
		Log.d("123", responseString);
		// Only a zero errorCode counts as bound; other codes leave the stored bind flag as it was.
		if (errorCode == 0) {
			// 绑定成功
			PushUtils.setBound(context, true);
			UserInfo user = SessionStore.loadUserInfo(context, null);
			if (user == null) {
				// what = -1 is the value StopWorkHandler reacts to, and obj must be the Context it
				// casts back.
				Message msg = new Message();
				msg.what = -1;
				msg.obj = context;
				stopWorkHandler.sendMessage(msg);
			} else {
				/*
				 * 用户信息存在时，提交绑定信息至服务端
				 */
			    startBindLogin(user.getUserId(), userId, context, channelId);
			}

		}
	}

	/**
	 * 启动绑定过程
	 * 
	 * @param userId
	 * @param bduserid
	 * @param context
	 * @param channelid
	 */
	private void startBindLogin(String userId, String bduserid,
			Context context, String channelid) {
		requester = new FormRequest();
		BindLoginThread thread = new BindLoginThread(this, channelid, userId,
				bduserid, context);
		thread.start();
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
		Log.d(logTag, messageString);

		// 自定义内容获取方式，mykey对应透传消息推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			// Malformed JSON is printed and swallowed, so a bad custom content never stops the
			// receiver.
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				// isNull is true for a missing key as well as a JSON null, so getString here
				// cannot throw for a missing key.
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d(logTag, notifyString);

		// 从自定义内容中读取msgid
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String msgId = null;
				// getString throws JSONException when msgid is absent, so the null check never
				// sees a missing key; that case lands in the catch.
				if (customJson.getString("msgid") != null) {
					msgId = customJson.getString("msgid").trim();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/*
		 * 默认点击跳转至数据推送历史
		 */
		Intent intent = new Intent();
		// The target is always the push history screen, whatever the custom content holds.
		intent.setClass(context.getApplicationContext(),
				DataPushShowHistoryAct.class);

		// Starting from the application context, outside any activity, requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
	}

	/**
     * stopWork() 的回调函数。
     * @param context Context
     * @param errorCode 错误码。0表示从云推送解绑定成功
     * @param requestId 分配给对云推送的请求的id
     */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(logTag, responseString);

		// Only a zero errorCode clears the stored bind flag.
		if (errorCode == 0) {
			// 解绑定成功
			PushUtils.setBound(context, false);
		}
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
	}
}
