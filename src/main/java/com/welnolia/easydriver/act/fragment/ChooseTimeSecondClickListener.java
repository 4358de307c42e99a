/*
 * Forwards each click to the fragment's onChooseTimeClick with the clicked view; the listener
 * holds only the fragment reference.
 */
package com.welnolia.easydriver.act.fragment;

import android.view.View;

class ChooseTimeSecondClickListener  implements View.OnClickListener {
        final ChooseTimeFragment fragment;

		ChooseTimeSecondClickListener(ChooseTimeFragment fragment) {
			this.fragment=fragment;
		}
		
		@Override
		public void onClick(View v) {
				fragment. onChooseTimeClick(v);
		}
		
	}
