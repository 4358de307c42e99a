package com.welnolia.easydriver.act.fragment;

import android.view.View;

/**
 * Runs the fragment's input check when clicked.
 */
class CarBreakRulesClickListener implements View.OnClickListener {
	final CarBreakRulesFragment fragment;
	CarBreakRulesClickListener(CarBreakRulesFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.validateInput();
	}

}
