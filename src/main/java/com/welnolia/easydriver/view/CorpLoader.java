/*
 * Fetches every corporation on a background thread for CorpDialog, stores a non-empty parsed list
 * in its corps field and posts the result codes to the dialog's handler.
 */
package com.welnolia.easydriver.view;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.request.AutocorporationModel;

import java.util.ArrayList;

class CorpLoader implements Runnable {
	final CorpDialog dialog;

	CorpLoader(CorpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		Message msg = new Message();
		AutocorporationModel model = new AutocorporationModel();
		msg.arg1 = model.findAllAutocorporations();
		if (msg.arg1 == 1) {
			msg.arg2 = 1;
			ArrayList<BAutocorporation> result = model.parseAutocorporations();
			// A null or empty result leaves the previous list in place.
			if (result != null && result.size() > 0) {
				dialog.corps = result;
			}
		}
		dialog.handler.sendMessage(msg);
	}
}
