/*
 * Stores the date picked in QueryElectronicFenceAct's picker as either the fence query's start or
 * end date, together with its yyyy-MM-dd text.
 */
package com.welnolia.easydriver.act;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择进出围栏查询的开始或结束日期: 按点击的控件写入开始日期或结束日期及其文本.
 */
class DatePickListener implements DatePickerDialog.OnDateSetListener {
	final QueryElectronicFenceAct activity;
	/**
	 * Id of the field that opened the picker; it decides which date is written.
	 */
	private final int viewId;

	DatePickListener(QueryElectronicFenceAct activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// Date的年份从1900算起
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
		String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
		if (viewId == R.id.manager_fence_start_et) {
			activity.startDate = date;
			activity.startDateView.setText(dateString);
		} else {
			activity.endDate = date;
			activity.endDateView.setText(dateString);
		}
	}
}
