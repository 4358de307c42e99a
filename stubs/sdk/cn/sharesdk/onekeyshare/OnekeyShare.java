/* Stand-in for ShareSDK's OnekeyShare: keeps the share's fields; show() shows no dialog, it keeps
 * the share as the last shown one (getLastShown) and, if a callback was set, calls its onComplete
 * with ACTION_SHARE on the main Looper for the platform named by setPlatform (ShareSDK.getPlatform;
 * "OnekeyShare" when none was named); ShareUtils registers itself with setCallback. */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private static volatile OnekeyShare lastShown;

	private String title, titleUrl, text, imageUrl, url, platform;
	private boolean silent, shareFromQQAuthSupport, dialogMode, ssoDisabled;
	private OnekeyShareTheme theme;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * These options are only stored and show() reads none of them, so silent sharing, dialog mode,
	 * QQ auth support and disabled SSO change nothing here.
	 */
	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setShareFromQQAuthSupport(boolean support) {
		this.shareFromQQAuthSupport = support;
	}

	public void setTheme(OnekeyShareTheme theme) {
		this.theme = theme;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setDialogMode() {
		this.dialogMode = true;
	}

	public void disableSSOWhenAuthorize() {
		this.ssoDisabled = true;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		lastShown = this;
		final PlatformActionListener listener = callback;
		if (listener != null) {
			final Platform p = ShareSDK.getPlatform(platform != null ? platform : "OnekeyShare");
			// Every share succeeds here: onError and onCancel are never called, and the result map
			// is always empty.
			new Handler(Looper.getMainLooper()).post(
					() -> listener.onComplete(p, Platform.ACTION_SHARE, new HashMap<String, Object>()));
		}
	}

	// ---- for tests ----

	/** The last share whose show() was called, or null. */
	public static OnekeyShare getLastShown() {
		return lastShown;
	}

	public String getTitle() {
		return title;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
