/*
 * Shows the name of the type picked in the type dialog, clears displacement, gearbox and year,
 * which belonged to the previous type, then stores the type as the fragment's current one.
 */
package com.welnolia.easydriver.act.fragment;

import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.view.TypeDialog;

class AutotypeSelectListener implements TypeDialog.OnTypeSelectedListener {
	
	final CarInfoFragment fragment;

	AutotypeSelectListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(BAutotype type) {
		fragment.typeView.setText(type.getAutotypename());
		fragment.displacementView.setText("");
		fragment.gearboxView.setText("");
		fragment.productYearView.setText("");
		fragment.autoType = type;
	}
}
