/*
 * Acts on each location result: 1988 moves the map to the point, and anything else shows a failure
 * toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class CollectionMapLocationHandler extends Handler {

	final CollectionMapAct activity;

	CollectionMapLocationHandler(CollectionMapAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1988:
			// Returning here skips the restart below, which ends the polling loop.
			if (activity.destroyed) {
				return;
			}
			double[] point = (double[]) msg.obj;
			CollectionMapAct.applyLocation(activity, point);
			break;
		default:
			SessionStore.showToast(activity.activity, "定位失败，请稍候重试！", Toast.LENGTH_SHORT).show();
			break;
		}
		activity.startLocationThread();
	}
}
