/*
 * Guards the feature picker: with no type chosen, a click shows a toast asking for a type first;
 * otherwise the picker dialog loads the features of that type.
 */
package com.welnolia.easydriver.act.fragment;

import android.view.View;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class AutotypeClickListener implements View.OnClickListener {
	
	final CarInfoFragment fragment;

	AutotypeClickListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.autoType == null) {
			SessionStore
					.showToast(fragment.activity, "请先选择车辆类型",
							Toast.LENGTH_LONG).show();
		} else
			fragment.pickerDialog.loadFeatures(fragment.autoType);
	}
}
