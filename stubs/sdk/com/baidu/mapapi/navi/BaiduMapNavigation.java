/* Stand-in for the Baidu map SDK's BaiduMapNavigation: getLatestBaiduMapApp (offer to install the
 * Baidu Maps app) only counts the request and keeps its context; it opens nothing and throws
 * nothing, since its callers catch nothing. */
package com.baidu.mapapi.navi;

import android.content.Context;

public final class BaiduMapNavigation {
	private static volatile Context lastContext;
	private static volatile int latestAppRequests;

	private BaiduMapNavigation() {
	}

	public static void getLatestBaiduMapApp(Context context) {
		lastContext = context;
		latestAppRequests++;
	}

	/** For tests: how many times getLatestBaiduMapApp was called. */
	public static int getLatestAppRequests() {
		return latestAppRequests;
	}

	/** For tests: forget the requests seen so far. */
	public static void reset() {
		lastContext = null;
		latestAppRequests = 0;
	}
}
