/*
 * Redraws its CircleProgressView on the handler's thread for any message, so ProgressThread can
 * trigger repaints from off the UI thread.
 */
package com.welnolia.easydriver.network;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
     final CircleProgressView view;
 	RefreshHandler(CircleProgressView circleProgressView) {
 		view = circleProgressView;
 	}

 	@Override
 	public void handleMessage(Message msg) {
 		super.handleMessage(msg); 
 		view.invalidate();
 	}
 }
