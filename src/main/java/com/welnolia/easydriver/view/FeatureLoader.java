/*
 * Background job for YearDialog: it sets the dialog's autotype and fetches that type through
 * AutotypeModel. When the parsed type has features, it stores them in features and posts their
 * count as the message's what. Every other outcome posts -1, which YearHandler treats as a failed
 * load.
 */
package com.welnolia.easydriver.view;

import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.request.AutotypeModel;

class FeatureLoader implements Runnable {
	final YearDialog owner;
	private final BAutotype autotype;

	FeatureLoader(YearDialog owner, BAutotype autotype) {
		this.owner = owner;
		this.autotype = autotype;
	}

	@Override
	public void run() {
	
		AutotypeModel model = new AutotypeModel();
		owner.autotype = autotype;
		int resType = model.findAutotypeById(owner.autotype.getAutotypeid());
		if (resType == 1) {
			BAutotype result = model.parseAutotype();
			if (result.getAutofeatures() != null && result.getAutofeatures().size() > 0) {
				owner.features = result.getAutofeatures();
				if (owner.features != null && owner.features.size() != 0) {
					owner.handler.sendEmptyMessage(owner.features.size());	
				}else{
					owner.handler.sendEmptyMessage(-1);
				}
			}else{
				owner.handler.sendEmptyMessage(-1);
			}
		}else{
			owner.handler.sendEmptyMessage(-1);
		}
	}
}
