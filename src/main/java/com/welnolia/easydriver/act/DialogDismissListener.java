/*
 * Handles the add-fence dialog's cancel button by passing true to setDialogShowing, the same value
 * the confirm path passes once a fence is accepted, while validation errors pass false.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

/**
 * 功能描述: 添加围栏取消事件
 */
class DialogDismissListener implements DialogInterface.OnClickListener { 
	final ElectronicFenceAct activity;
	DialogDismissListener(ElectronicFenceAct activity) { this.activity = activity; }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setDialogShowing(dialog, true);
	}
}
