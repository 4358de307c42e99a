/*
 * Guards the type picker: a click loads the types for the fragment's chosen brand, or, while no
 * brand is set, shows a toast asking for a brand first.
 */
package com.welnolia.easydriver.act.fragment;

import android.view.View;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class AutocorpClickListener implements View.OnClickListener{
	
	final CarInfoFragment fragment;

	AutocorpClickListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.corporation == null) {
			SessionStore.showToast(fragment.activity, "请先选择车辆品牌",
					Toast.LENGTH_LONG).show();
		} else
			fragment.typeDialog.loadTypes(fragment.corporation);
	}
}
