/*
 * Turns feedback-screen message codes into UI responses: 1 to 3 are input validation errors, 6
 * shows the loading dialog before sending, 4 is success and 5 is failure. SubmitFeedbackThread
 * sends 6 and then 4 or 5, so codes 4 and 5 dismiss the dialog that 6 showed.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * 功能描述: 处理反馈消息结果
 */
class FeedBackHandler extends Handler {
	final FeedBackActivity activity;
	FeedBackHandler(FeedBackActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
		case 1:
			SessionStore.showToast(activity, "反馈信息不能为空！", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			SessionStore.showToast(activity, "邮箱不能为空！", Toast.LENGTH_SHORT).show();
			break;
		case 3:
			SessionStore.showToast(activity, "邮箱格式填写错误！", Toast.LENGTH_SHORT).show();
			break;
		case 4:
			activity.loadingDialog4.dismiss();
			// Inputs are cleared only on success, so a failed send keeps the text for a retry.
			activity.clearInputs();
			// emailOptional picks between two success wordings; both promise a reply within 24
			// hours.
			if(activity.emailOptional) {
				SessionStore.showToast(activity, "感谢您的宝贵建议，如有需要我们将在24小时之内给予回复。", Toast.LENGTH_LONG).show();
			} else {
				SessionStore.showToast(activity, "发送成功，我们将于24h之内给于回复。", Toast.LENGTH_LONG).show();
			}
			break;
		case 5:
			activity.loadingDialog4.dismiss();
			SessionStore.showToast(activity, "发送失败，请重新发送！", Toast.LENGTH_LONG).show();
			break;
		case 6:
			activity.loadingDialog4.show();
			break;
		default:
			break;
		}
	}
}
