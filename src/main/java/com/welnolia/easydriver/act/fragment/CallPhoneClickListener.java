/*
 * Places a phone call to the number given at construction whenever the view is clicked, by
 * starting an ACTION_CALL intent from the fragment.
 */
package com.welnolia.easydriver.act.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallPhoneClickListener implements View.OnClickListener {
	final EmeFragment fragment;
	private final String phoneNumber;

	CallPhoneClickListener(EmeFragment fragment,String phoneNumber){
		this.fragment=fragment;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void onClick(View v) {
			Uri uri = Uri.parse("tel:" + phoneNumber);
			// ACTION_CALL dials at once without asking the user and needs the CALL_PHONE
			// permission.
			Intent it = new Intent(Intent.ACTION_CALL, uri);
			fragment.startActivity(it);
	}

}
