/*
 * Keeps one shared, synchronized list of open activities so that they can all be finished
 * together. Activities register themselves and unregister, and exit finishes every one still
 * listed.
 */
package com.welnolia.easydriver.act;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 管理已打开的activity，用于退出时统一关闭
 */
public class SessionManager {
	private static final SessionManager instance = new SessionManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static SessionManager getInstance() {
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// Duplicates are not checked, and removeActivity drops only the first match.
		activities.add(activity);
	}

	public synchronized void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有activity
	 */
	public synchronized void clear() {
		// The loop runs over a copy, so a removeActivity reached while finishing cannot disturb
		// it.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		// The list is emptied even for activities that never called removeActivity.
		activities.clear();
	}

	/**
	 * 退出程序时关闭所有activity(进程由随后的退出统计结束)
	 */
	public void exit() {
		// exit itself is not synchronized, but clear is, so the finishing still runs under the
		// lock.
		clear();
	}
}
