/* Stand-in for the WeChat SDK's BaseResp: WeChat's answer to an app's request, with its error code. */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
	public static final class ErrCode {
		public static final int ERR_OK = 0;
		/**
		 * The WeChat SDK uses -2 here, and -4 for ERR_AUTH_DENIED.
		 */
		public static final int ERR_USER_CANCEL = 1;
		public static final int ERR_AUTH_DENIED = 2;

		private ErrCode() {
		}
	}

	public int errCode;
	public String errStr;
	public String transaction;
}
