/*
 * Reacts to the result code of a phone number save: 1 shows success and finishes the activity,
 * while -26 and -1 show their failure toasts and leave the activity open.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**电话保存响应
 */
 
class PhoneSaveHandler extends Handler {
	private final EditTelephoneNumberAct activity;

	PhoneSaveHandler(EditTelephoneNumberAct activity){
		this.activity= activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Each handled code closes the loading dialog; any other what value passes through the
		// switch untouched.
		switch (msg.what) {
		case 1:
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "电话保存成功！", Toast.LENGTH_LONG).show();
			activity.finish();
			break;
		case -26:
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "格式化错误，保存失败！", Toast.LENGTH_LONG).show();
			break;

		case -1:
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "电话保存失败，请稍候重试！", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
