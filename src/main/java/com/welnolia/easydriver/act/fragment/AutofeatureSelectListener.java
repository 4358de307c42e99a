/*
 * Stores the feature picked in the capacity dialog on the fragment and shows its capacity and
 * gearbox, leaving the brand, type and year fields as they are.
 */
package com.welnolia.easydriver.act.fragment;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.view.CapacityDialog;

class AutofeatureSelectListener implements CapacityDialog.OnFeatureSelectedListener {
	
	final CarInfoFragment fragment;

	AutofeatureSelectListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(BAutofeature autofeature) {
		fragment.feature = autofeature;
		fragment.displacementView.setText(autofeature.getCapacity());
		fragment.gearboxView.setText(autofeature.getSpeedgear());
	}
}
