/* Stand-in for the Baidu map SDK's SDKInitializer: keeps the context it is given, loads nothing. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static void initialize(Context c) {
		context = c;
	}

	/** For tests: the context given to initialize, or null before it. */
	public static Context getContext() {
		return context;
	}
}
