/*
 * Forwards each click to the fragment's onButtonClick with the clicked view, keeping no state of
 * its own.
 */
package com.welnolia.easydriver.act.fragment;

import android.view.View;

class ChooseTimeFirstClickListener implements View.OnClickListener {
	final ChooseTimeFragment fragment;
	ChooseTimeFirstClickListener(ChooseTimeFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
			fragment. onButtonClick(v);
	}


}
