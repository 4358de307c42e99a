/*
 * After closing the confirm dialog, submits a reservation whose comment and server key depend on
 * sendMsgType. Type 2 uses the maintenance comment with readParamKey and type 1 the insurance
 * comment with detailIdKey; any other type sends nothing.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class ReserveConfirmListener implements View.OnClickListener {

	final NotificationDetailedAct activity;
	private final Dialog dialog;

	ReserveConfirmListener(NotificationDetailedAct activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if(activity.sendMsgType==2){
			activity.submitReservation("预约保养", activity.readParamKey);
		}
		if(activity.sendMsgType==1){
			activity.submitReservation("预约保险", activity.detailIdKey);
		}
	}
}
