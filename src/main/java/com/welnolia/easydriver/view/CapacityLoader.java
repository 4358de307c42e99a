/*
 * Background job for CapacityDialog: it records the requested type on the dialog, empties its
 * feature list, asks AutotypeModel for that type, keeps the parsed features when there are any,
 * and posts the result codes to the dialog's ResultHandler.
 */
package com.welnolia.easydriver.view;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.request.AutotypeModel;

import java.util.ArrayList;

class CapacityLoader implements Runnable {
	final CapacityDialog owner;
	private final BAutotype autotype;

	CapacityLoader(CapacityDialog owner, BAutotype autotype) {
		this.owner = owner;
		this.autotype = autotype;
	}

	@Override
	public void run() {
		Message msg = new Message();
		AutotypeModel model = new AutotypeModel();
		owner.autotype = autotype;
		// Emptied first, so a failed or empty result leaves nothing from an earlier type.
		owner.features = new ArrayList<BAutofeature>();
		msg.arg1 = model.findAutotypeById(owner.autotype.getAutotypeid());
		if (msg.arg1 == 1) {
			// arg2 of 1 makes ResultHandler call fillFields; msg.obj stays null, and the dialog
			// reads its own fields instead.
			msg.arg2 = 1;
			BAutotype result = model.parseAutotype();
			if (result.getAutofeatures() != null && result.getAutofeatures().size() > 0) {
				owner.features = result.getAutofeatures();
			}
		}
		owner.handler.sendMessage(msg);
	}
}
