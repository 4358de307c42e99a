/*
 * Shows the outcome of a car fault check. It closes the loading dialog, then either starts the
 * check animation or shows a toast explaining why the check cannot run.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class CheckCarActivityHandler extends Handler {

	final CheckCarActivity activity;

	CheckCarActivityHandler(CheckCarActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog closes before the switch, so it goes away for every code, including the
		// success path.
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case -37:
			SessionStore.showToast(activity.activity, "车猫与您的车辆不匹配，暂时无法读取车辆故障信息。", Toast.LENGTH_LONG).show();
			break;
		case -29:
			SessionStore.showToast(activity.activity, "车猫未插或通讯长时间中断。", Toast.LENGTH_LONG).show();
			break;
		case -30:
			SessionStore.showToast(activity.activity, "此车猫不在检测范围之内！", Toast.LENGTH_LONG).show();
			break;
		case -32:
			SessionStore.showToast(activity.activity, "车猫信号暂时中断，请稍候再试。", Toast.LENGTH_LONG).show();
			break;
		case -10:
			SessionStore.showToast(activity.activity, "今天车猫还没上报过数据哦，请先启动您的车辆，才可以自检。", Toast.LENGTH_LONG).show();
			break;		
		// Any code not listed counts as success and runs the animation, for example the 0 sent
		// after fault codes are parsed.
		default:
			activity.startCheckAnimation();
		}
	}
}
