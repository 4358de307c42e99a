/* Stand-in for the Testin agent's TestinAgent: keeps the context, user info and crash hook it is
 * given; it reports nothing and installs no crash handler of its own. */
package com.testin.agent;

import android.content.Context;

public final class TestinAgent {
	private static volatile Context context;
	private static volatile String userInfo;
	private static volatile TestinUncaughtExceptionHandler handler;

	private TestinAgent() {
	}

	public static void init(Context c) {
		context = c;
	}

	public static void setUserInfo(String info) {
		userInfo = info;
	}

	public static void setTestinUncaughtExceptionHandler(TestinUncaughtExceptionHandler h) {
		handler = h;
	}
}
