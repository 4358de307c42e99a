/*
 * On click, closes the given dialog and then asks the activity to query records for the category
 * "预约保险", so the dialog is gone before the query starts.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * 功能描述: 预约保险点击处理
 */
class InsuranceReserveListener implements View.OnClickListener{
	final AKeyOpenCoverRecordsActivity activity;
	private final Dialog dialog;
	InsuranceReserveListener(AKeyOpenCoverRecordsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.queryRecords("预约保险");
	}
}
