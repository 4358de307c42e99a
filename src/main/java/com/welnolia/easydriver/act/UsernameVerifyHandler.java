/*
 * Acts on the username check. Code 1 opens FindBackPassTwoAct with the username from msg.obj as
 * the "username" extra, -1 reports a failed operation and -2 an unknown user. The loading dialog
 * is dismissed first, so it closes for any code, even one no case matches.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * 功能描述: 验证用户名结果处理handler
 */
class UsernameVerifyHandler extends Handler {
	final FindBackPassOneAct activity;
	UsernameVerifyHandler(FindBackPassOneAct activity) { super(); this.activity = activity; }
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch(msg.what) {
		case 1:
			Intent intent = new Intent(activity, FindBackPassTwoAct.class);
			// msg.obj must be non-null for code 1, because toString is called on it.
			intent.putExtra("username", msg.obj.toString());
			activity.startActivity(intent);
			break;
		case -1:
			SessionStore.showToast(activity.activity, "操作失败，请稍候重试！", Toast.LENGTH_LONG).show();
			break;
		case -2:
			SessionStore.showToast(activity.activity, "该用户不存在！", Toast.LENGTH_LONG).show();
			break;
		default: 
			break;
		}
	}
}
