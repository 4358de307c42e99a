/*
 * Handles FeatureLoader's result on the thread that created the YearDialog. what carries the
 * feature count, or -1 for any failure, in which case only a toast is shown. Otherwise the year
 * list is rebuilt from the trimmed product years, sorted and shown.
 */
package com.welnolia.easydriver.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.request.SessionStore;

class YearHandler extends Handler {
	final YearDialog owner;

	YearHandler(YearDialog owner) {
		this.owner = owner;

	}

	@Override
	public void handleMessage(Message msg) {
		owner.loading.dismiss();
		if (msg.what == -1) {
			SessionStore.showToast(owner.context, "\u6570\u636e\u52a0\u8f7d\u5931\u8d25\uff01",Toast.LENGTH_SHORT).show();
		}else{
			owner.years.clear();
			if (msg.what != 0) {
				for (BAutofeature feature : owner.features) {
					owner.years.add(feature.getProductyear().trim());
				}
			}
			owner.years = owner.sortYears(owner.years);
			owner.adapter.notifyDataSetChanged();
			owner.show();
		}
	}
}
