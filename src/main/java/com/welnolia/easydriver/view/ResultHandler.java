/*
 * Receives the Message a loader thread posts and, on the handler's own thread, turns its result
 * codes into calls on callback or into toasts. callback defaults to the handler itself, whose
 * ResultListener methods do nothing; the dialogs replace it with themselves.
 */
package com.welnolia.easydriver.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.network.RequestErrorHelper;
import com.welnolia.easydriver.request.SessionStore;

public class ResultHandler extends Handler implements ResultListener {
	public ResultListener callback = this;
	private Context context;

	public ResultHandler(Context context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// The loading dialog closes first, whatever the outcome.
		callback.dismissDialog();
		// arg1 of 1 is the only value for which the loaders parse data; any other value goes to
		// RequestErrorHelper as an error code, and its toast appears only while a network is
		// available.
		if (msg.arg1 == 1) {
			if (msg.arg2 == 1) {
				// With arg1 of 1 and any arg2 other than 1, -21 or -41, nothing happens beyond
				// closing the loading dialog.
				callback.fillFields(msg.obj);
			} else if(msg.arg2 == -21){
				if (NetworkUtil.isNetworkAvailable(context)){
					SessionStore.showToast(context, "\u60a8\u5df2\u6dfb\u52a0\u8f66\u8f86\uff0c\u4e0d\u80fd\u91cd\u590d\u6dfb\u52a0\uff0c\u8bf7\u8fd4\u56de\u5237\u65b0\uff01",
							Toast.LENGTH_SHORT).show();
				}
			} else if (msg.arg2 == -41) {
				SessionStore.showToast(context, "\u8be5\u8f66\u8f86\u5df2\u7ed1\u5b9a\u5176\u4ed6\u4f01\u4e1a\uff0c\u8bf7\u5148\u89e3\u7ed1\u518d\u7ed1\u5b9a\uff01",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			if (NetworkUtil.isNetworkAvailable(context)){
				RequestErrorHelper.showErrorToast(context, msg.arg1);
			}
		}
	}

	@Override
	public synchronized void fillFields(Object obj) {
	}

	@Override
	public void dismissDialog() {

	}
}
