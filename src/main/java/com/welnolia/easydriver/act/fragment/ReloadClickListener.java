/*
 * Re-runs the fragment's loadCarInfo on each click of the view it is attached to.
 */
package com.welnolia.easydriver.act.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	
	final CarInfoFragment fragment;

	ReloadClickListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadCarInfo();
	}
}
