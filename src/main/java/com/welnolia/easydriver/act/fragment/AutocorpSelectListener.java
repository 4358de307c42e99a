package com.welnolia.easydriver.act.fragment;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.view.CorpDialog;

/**
 * A new brand invalidates the type, displacement, gearbox and year that depended on the old one,
 * so those are cleared, the chosen type with them.
 */
class AutocorpSelectListener implements CorpDialog.OnCorpSelectedListener {
	
	final CarInfoFragment fragment;

	AutocorpSelectListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelected(BAutocorporation corp) {
		fragment.brandView.setText(corp.getAutocorname());
		fragment.typeView.setText("");
		fragment.displacementView.setText("");
		fragment.gearboxView.setText("");
		fragment.productYearView.setText("");
		fragment.corporation = corp;
		fragment.autoType = null;
	}
}
