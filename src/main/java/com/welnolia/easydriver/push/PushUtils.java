/*
 * Static helpers for the app's manifest meta-data and for two values kept in the default
 * SharedPreferences: the push binding flag and a log text.
 */
package com.welnolia.easydriver.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class PushUtils {

	public static String pendingValue = "";

	/**
	 * 获取配置信息
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context, String key) {

		// Returned as null when context or key is null, when the package is not found, or when the
		// application has no meta-data.
		String metaValue = null;

		if (context != null && key != null) {
			try {
				PackageManager packageManager = context.getPackageManager();
				ApplicationInfo info = packageManager.getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				Bundle metaData = null;
				if (info != null)
					metaData = info.metaData;
				if (metaData != null)
					metaValue = metaData.getString(key);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return metaValue;
	}

	public static boolean isBound(Context context) {
		// Any stored value other than "ok" (ignoring case) counts as not bound, and so does the
		// empty default used when nothing was saved.
		return "ok".equalsIgnoreCase(PreferenceManager
				.getDefaultSharedPreferences(context)
				.getString("bind_flag", ""));
	}

	public static void setBound(Context context, boolean flag) {
		// Stores "ok" or "not" for isBound to read back, and commit writes it synchronously before
		// returning.
		String bindFlag = flag ? "ok" : "not";

		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("bind_flag", bindFlag);
		edit.commit();
	}

	public static String getLogText(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("log_text", "");
	}

	public static void setLogText(Context context, String text) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("log_text", text);
		edit.commit();
	}

}
