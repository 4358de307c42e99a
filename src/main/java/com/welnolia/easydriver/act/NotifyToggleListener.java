/*
 * When the switch changes, sends one of two function record codes picked by the new state, then
 * passes the state to saveRing.
 */
package com.welnolia.easydriver.act;

import android.widget.CompoundButton;

class NotifyToggleListener implements CompoundButton.OnCheckedChangeListener {
	final NotificationSettingAct activity;

	NotifyToggleListener(NotificationSettingAct activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
		if(isChecked){
			activity.activityHelper.sendFunctionRecord("1161000021");
		}else{
			activity.activityHelper.sendFunctionRecord("1161000031");
		}
		activity.saveRing(isChecked);
	}
}
