/*
 * Fetches one corporation through AutocorporationRequest on a background thread for TypeDialog.
 * For a result code of 1, it stores the parsed types in the dialog, caches them under the
 * corporation id and marks the message for fillFields. Any other code leaves types and the cache
 * unchanged. The message always goes to the dialog's handler.
 */
package com.welnolia.easydriver.view;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.request.AutocorporationRequest;

import java.util.ArrayList;

class TypeLoader implements Runnable {
	final TypeDialog owner;
	private final BAutocorporation corp;

	TypeLoader(TypeDialog owner, BAutocorporation corp) {
		this.owner = owner;
		this.corp = corp;
	}

	@Override
	public void run() {
		Message msg = new Message();
		AutocorporationRequest request = new AutocorporationRequest();
		msg.arg1 = request.findById(corp.getAutocorid());
		if (msg.arg1 == 1) {
			msg.arg2 = 1;
			BAutocorporation result = request.parseAutocorporation();
			// An empty result empties the list, so no previous corporation's types stay on screen.
			owner.types = new ArrayList<BAutotype>();
			if (result.getAutotypes() != null
					&& result.getAutotypes().size() > 0) {
				owner.types = result.getAutotypes();
			}
			// May store null or an empty list; loadTypes treats either as a miss.
			owner.typeCache.put(corp.getAutocorid(), result.getAutotypes());
		}
		owner.handler.sendMessage(msg);
	}
}
