/* Stand-in for the Baidu push SDK's PushManager. No network: startWork keeps the api key, marks
 * push as working and answers with a bind broadcast (FrontiaPushMessageReceiver.ACTION_RECEIVE,
 * method "bind", to this app's package) that the app's declared FrontiaPushMessageReceiver turns
 * into onBind(context, 0, appid, userId, channelId, requestId); stopWork clears that and answers
 * with onUnbind(context, 0, requestId) the same way. The ids are derived from the api key and
 * package name, so they stay the same between runs; an empty api key binds with error code 1.
 * Broadcasts are delivered on the main Looper (Robolectric: idle it). */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

public final class PushManager {
	private static volatile boolean working;
	private static volatile String apiKey;
	private static volatile int loginType;
	private static volatile String appId;
	private static volatile String userId;
	private static volatile String channelId;
	private static volatile int[] noDisturbMode;
	private static int requests;

	private PushManager() {
	}

	public static void startWork(Context context, int loginValueType, String key) {
		apiKey = key;
		// The login type is stored but never read, so every type binds the same way.
		loginType = loginValueType;
		boolean ok = key != null && !key.trim().isEmpty();
		working = ok;
		appId = ok ? id(key) : null;
		userId = ok ? id(context.getPackageName() + "/" + key) : null;
		channelId = ok ? id(context.getPackageName()) : null;
		Intent intent = intent(context, FrontiaPushMessageReceiver.METHOD_BIND);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, ok ? 0 : 1);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_APP_ID, appId);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, userId);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, channelId);
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
		working = false;
		appId = null;
		userId = null;
		channelId = null;
		Intent intent = intent(context, FrontiaPushMessageReceiver.METHOD_UNBIND);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0);
		context.sendBroadcast(intent);
	}

	public static void setNoDisturbMode(Context context, int startHour, int startMinute, int endHour,
			int endMinute) {
		// Only kept for getNoDisturbMode; no notification is held back here, unlike the push SDK,
		// which stays quiet in that window.
		noDisturbMode = new int[] { startHour, startMinute, endHour, endMinute };
	}

	private static synchronized Intent intent(Context context, String method) {
		Intent intent = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, method);
		intent.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(++requests));
		return intent;
	}

	private static String id(String from) {
		return Long.toString(from.hashCode() & 0xffffffffL);
	}

	// ---- for tests ----

	public static boolean isWorking() {
		return working;
	}

	public static String getUserId() {
		return userId;
	}

	public static String getChannelId() {
		return channelId;
	}

	/** {startHour, startMinute, endHour, endMinute} of the last setNoDisturbMode, or null. */
	public static int[] getNoDisturbMode() {
		return noDisturbMode;
	}

	/** For tests: forget everything kept so far. */
	public static synchronized void reset() {
		working = false;
		apiKey = null;
		loginType = 0;
		appId = null;
		userId = null;
		channelId = null;
		noDisturbMode = null;
		requests = 0;
	}
}
