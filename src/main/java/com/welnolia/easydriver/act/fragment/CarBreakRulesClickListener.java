package com.welnolia.easydriver.act.fragment;

import android.content.Intent;
import android.view.View;

import com.welnolia.easydriver.act.BreakRulesFindAct;

/**
 * Runs the fragment's input check when clicked and, when it passes, opens the violation query.
 */
class CarBreakRulesClickListener implements View.OnClickListener {
	final CarBreakRulesFragment fragment;
	CarBreakRulesClickListener(CarBreakRulesFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.validateInput()) {
			fragment.startActivity(new Intent(fragment.activity, BreakRulesFindAct.class));
		}
	}

}
