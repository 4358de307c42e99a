/* Stand-in for ShareSDK's ShareSDK: keeps the init context and timeouts, and the platforms that
 * shares have named (getPlatform); no network, no configuration file. */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ShareSDK {
	private static volatile Context context;
	private static volatile int connTimeout;
	private static volatile int readTimeout;
	private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();

	private ShareSDK() {
	}

	public static void initSDK(Context c) {
		context = c;
	}

	/**
	 * Only stored; nothing here reads either timeout, since no request is ever made, unlike
	 * ShareSDK, which applies them to its network calls.
	 */
	public static void setConnTimeout(int millis) {
		connTimeout = millis;
	}

	public static void setReadTimeout(int millis) {
		readTimeout = millis;
	}

	/** The platforms known so far (none until a share names one). */
	public static synchronized Platform[] getPlatformList() {
		return platforms.values().toArray(new Platform[0]);
	}

	/** The platform of that name, made on first use. */
	public static synchronized Platform getPlatform(String name) {
		Platform p = platforms.get(name);
		if (p == null) {
			p = new Platform(name);
			platforms.put(name, p);
		}
		return p;
	}
}
