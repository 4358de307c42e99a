/*
 * Starts a direct call to the number given at construction when its view is clicked, using
 * ACTION_CALL with a tel: URI.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 功能描述: 拨打电话
 */
class CallPhoneListener implements View.OnClickListener{
	final EmergencyActivity activity;
	private final String phone;
	CallPhoneListener(EmergencyActivity activity, String phone) { 
		this.activity = activity;
		this.phone = phone;
	}
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:"+phone);
		Intent intent = new Intent(Intent.ACTION_CALL, uri);
		activity.startActivity(intent);
	}
}
