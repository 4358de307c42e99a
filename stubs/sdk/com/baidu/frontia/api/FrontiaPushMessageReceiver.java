/* Stand-in for the Baidu Frontia SDK's FrontiaPushMessageReceiver: a BroadcastReceiver that turns
 * the push broadcasts (action ACTION_RECEIVE, an EXTRA_METHOD naming the callback, plus its
 * arguments as extras) into calls of its abstract callbacks. The stand-in PushManager sends the
 * bind and unbind broadcasts; a test may send the message and notification ones the same way.
 * The app's subclass must be declared in the manifest with ACTION_RECEIVE in its intent filter. */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String EXTRA_METHOD = "method";
	public static final String METHOD_BIND = "bind";
	public static final String METHOD_UNBIND = "unbind";
	public static final String METHOD_MESSAGE = "message";
	public static final String METHOD_NOTIFICATION_CLICKED = "notification_clicked";
	public static final String METHOD_NOTIFICATION_ARRIVED = "notification_arrived";
	public static final String EXTRA_ERROR_CODE = "error_code";
	public static final String EXTRA_APP_ID = "app_id";
	public static final String EXTRA_USER_ID = "user_id";
	public static final String EXTRA_CHANNEL_ID = "channel_id";
	public static final String EXTRA_REQUEST_ID = "request_id";
	public static final String EXTRA_MESSAGE = "message";
	public static final String EXTRA_TITLE = "title";
	public static final String EXTRA_DESCRIPTION = "description";
	public static final String EXTRA_CUSTOM_CONTENT = "custom_content";

	@Override
	public void onReceive(Context context, Intent intent) {
		String method = String.valueOf(intent.getStringExtra(EXTRA_METHOD));
		int error = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
		String requestId = intent.getStringExtra(EXTRA_REQUEST_ID);
		String title = intent.getStringExtra(EXTRA_TITLE);
		String description = intent.getStringExtra(EXTRA_DESCRIPTION);
		String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
		switch (method) {
		case METHOD_BIND:
			onBind(context, error, intent.getStringExtra(EXTRA_APP_ID), intent.getStringExtra(EXTRA_USER_ID),
					intent.getStringExtra(EXTRA_CHANNEL_ID), requestId);
			break;
		case METHOD_UNBIND:
			onUnbind(context, error, requestId);
			break;
		case METHOD_MESSAGE:
			onMessage(context, intent.getStringExtra(EXTRA_MESSAGE), custom);
			break;
		case METHOD_NOTIFICATION_CLICKED:
			onNotificationClicked(context, title, description, custom);
			break;
		case METHOD_NOTIFICATION_ARRIVED:
			onNotificationArrived(context, title, description, custom);
			break;
		// No method leads to onSetTags, onDelTags or onListTags, so tag results never arrive here
		// as they do from the push SDK; other methods are dropped, and a missing one reads as
		// "null" through String.valueOf, which keeps the switch from throwing.
		default:
			break;
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);
}
