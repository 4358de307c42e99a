/*
 * Receives callbacks from the WeChat SDK for this app. onCreate builds an IWXAPI and passes it the
 * launching intent, and onNewIntent passes each later intent the same way, so the SDK calls back
 * onReq or onResp on this activity. Requests are ignored. A response's error code is mapped to a
 * string resource, shown as a long toast, and the activity then closes.
 */
package com.welnolia.easydriver.act.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welnolia.easydriver.act.R;

/**
 * 微信分享回调处理类
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true); //微信APP开发平台ID
		
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Updating the stored intent keeps getIntent() pointing at the newest intent rather than
		// the one that first launched the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		
		// Any code other than success, user cancel or auth denied falls through to the unknown
		// message.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // The activity closes after every response, whatever the error code.
        finish();
	}
}
