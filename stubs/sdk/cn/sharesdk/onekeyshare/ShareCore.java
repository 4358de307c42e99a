/* Stand-in for ShareSDK's ShareCore: no platform client app exists here, so no platform shares
 * through its client. */
package cn.sharesdk.onekeyshare;

public final class ShareCore {
	private ShareCore() {
	}

	public static boolean isUseClientToShare(String platform) {
		return false;
	}
}
