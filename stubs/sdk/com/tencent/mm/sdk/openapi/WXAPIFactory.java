/* Stand-in for the WeChat SDK's WXAPIFactory. The IWXAPI it makes keeps its app id; handleIntent
 * calls the handler's onResp at once with a BaseResp built from the intent's extras EXTRA_ERR_CODE
 * (int, default 0 = ERR_OK), EXTRA_ERR_STR and EXTRA_TRANSACTION, and returns true (false, with no
 * call, for a null intent or handler). */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "standin.wx.errCode";
	public static final String EXTRA_ERR_STR = "standin.wx.errStr";
	public static final String EXTRA_TRANSACTION = "standin.wx.transaction";

	private static volatile String lastAppId;

	private WXAPIFactory() {
	}

	/**
	 * context and checkSignature are ignored, and every intent goes to onResp; the WeChat SDK
	 * sends requests to onReq instead.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		lastAppId = appId;
		return (intent, handler) -> {
			if (intent == null || handler == null) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		};
	}
}
