/*
 * Opens a DatePickerDialog when a date field is clicked and writes the chosen date back into that
 * field as yyyy-MM-dd. onClick stores the clicked field in dateView so that onDateSet knows where
 * to write. One instance can serve several fields because each click replaces dateView.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.welnolia.easydriver.network.FormatUtil;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 点击保单日期输入框时弹出日期选择框，选中的日期按yyyy-MM-dd填入被点击的输入框。
 * owner为设置监听的界面(保险信息界面或其中的保险信息Fragment)。
 */
public class StartDateClickListener implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	final Object owner;
	private TextView dateView;

	public StartDateClickListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		dateView = (TextView) v;
		Calendar calendar = Calendar.getInstance();
		// Empty or unparseable text leaves the calendar at the current time, because the exception
		// is ignored.
		try {
			// 已填日期作为初始日期
			calendar.setTime(FormatUtil.dateFormat.parse(dateView.getText().toString()));
		} catch (ParseException e) {
		}
		new DatePickerDialog(v.getContext(), this, calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// DatePicker months are zero-based, hence month + 1; month 0 and day 5 are written as 01
		// and 05.
		dateView.setText(String.format("%d-%02d-%02d", year, month + 1, day));
	}
}
