/*
 * Handles a position poll result: a 1988 message passes its array to the owner's updateLocation,
 * and anything else shows a failure toast. loadTrace follows either way, unless the owner is
 * already destroyed.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class LocationHandler extends Handler
{
	final DetailedTraceShowAct owner;

	LocationHandler(DetailedTraceShowAct owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1988) {
			if (this.owner.destroyed) {
				// Returning here also skips loadTrace.
				return;
			}
			double[] position = (double[]) msg.obj;

			this.owner.updateLocation(position);
		} else {
			SessionStore.showToast(this.owner.activity,
					"定位失败，请稍候重试！", Toast.LENGTH_SHORT).show();
			// The next poll waits 30 seconds, as after a fix.
			this.owner.firstLocation = false;
		}
		this.owner.loadTrace();
	}
}
