/*
 * Starts car selection on click by calling showOrLoad on the fragment's brand dialog.
 */
package com.welnolia.easydriver.act.fragment;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
	
	final CarInfoFragment fragment;

	QueryClickListener(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.brandDialog.showOrLoad();
	}
}
