/*
 * Dialog button handler that opens the system wireless settings screen using the context given at
 * construction; NetworkUtil attaches it to its no-network prompt.
 */
package com.welnolia.easydriver.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	WirelessSettingsListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
