/*
 * Any message clears the view's rotating flag and requests a redraw; postInvalidate queues that
 * redraw on the UI thread.
 */
package com.welnolia.easydriver.view;

import android.os.Handler;
import android.os.Message;

class RotateViewHandler extends Handler {

	final RotateView view;

	RotateViewHandler(RotateView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.rotating = false;
		view.postInvalidate();
	}
}
