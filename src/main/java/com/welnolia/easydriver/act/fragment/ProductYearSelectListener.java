/*
 * Shows the picked production year, clears displacement and gearbox from any earlier feature, and
 * stores that year's features for SaveCarClickListener to offer.
 */
package com.welnolia.easydriver.act.fragment;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.view.YearDialog;

import java.util.List;

class ProductYearSelectListener implements YearDialog.OnYearSelectedListener {
	
	final CarInfoFragment fragment;

	ProductYearSelectListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(String year, List<BAutofeature> features) {
		fragment.displacementView.setText("");
		fragment.gearboxView.setText("");
		fragment.productYearView.setText(year);
		fragment.features = features;
	}
}
