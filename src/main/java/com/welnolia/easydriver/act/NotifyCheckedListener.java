/*
 * When the switch changes, sends one of two function record codes picked by the new state, then
 * passes the state to saveAccept.
 */
package com.welnolia.easydriver.act;

import android.widget.CompoundButton;

class NotifyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final NotificationSettingAct activity;

	NotifyCheckedListener(NotificationSettingAct activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		if(isChecked){
			activity.activityHelper.sendFunctionRecord("1161000001");
		}else{
			activity.activityHelper.sendFunctionRecord("1161000011");
		}
		activity.saveAccept(isChecked);
	}
}
