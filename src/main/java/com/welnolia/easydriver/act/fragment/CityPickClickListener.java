/*
 * Opens the city list screen for a result on click; the outcome comes back to the fragment's
 * onActivityResult under fragment.requestCode.
 */
package com.welnolia.easydriver.act.fragment;

import android.content.Intent;
import android.view.View;

import com.welnolia.easydriver.act.CityListActivity;

class CityPickClickListener implements View.OnClickListener {
	final CarBreakRulesFragment fragment;
	CityPickClickListener(CarBreakRulesFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(fragment.activity, CityListActivity.class);
		fragment.startActivityForResult(intent,fragment. requestCode);
	}

}
