/*
 * Handles the date half of a date-then-time pick for a start or end bound: it writes
 * year-month-day text into the given view, stores the picked parts on the fragment, rebuilds
 * startDate or endDate, and then shows the time dialog so the time step follows.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class DateTimeSetListener implements
		 DatePickerDialog.OnDateSetListener {
     private final TextView dateView;
	final ChooseTimeFragment fragment;
	private final TimePickerDialog timeDialog;
    private final int pickerType;
	DateTimeSetListener(ChooseTimeFragment fragment,TextView textView,int pickerType,TimePickerDialog timeDialog){
		this.fragment=fragment;
		this.dateView=textView;
		this.pickerType=pickerType;
      this.timeDialog = timeDialog;
	}

		@Override
		public void onDateSet(DatePicker paramDatePicker, int year, int month, int day) {
			// DatePicker months are zero-based, so month + 1 is shown; a pick in March arrives as
			// month 2 and is displayed as 3.
			dateView.setText(year + "-"
					 + fragment.padTwoDigits(month + 1) + "-" + fragment.padTwoDigits(day));
			// pickerType 0 updates the start fields and 1 the end fields; any other value changes
			// only the text before the time dialog opens.
			switch (pickerType) {
			case 0:
				fragment.startYear = year;
				fragment.startMonth = month + 1;
				fragment.startDay = day;
				fragment.shiftBackOneMonth(0);
				// shiftBackOneMonth has turned the full year and the one-based month into the
				// values Date expects (years from 1900, zero-based month).
				fragment. startDate.setDate(1);
				fragment. startDate.setYear(fragment.startYear);
				fragment. startDate.setMonth(fragment.startMonth);
				fragment. startDate.setDate(fragment.startDay);
				break;
			case 1:
				fragment.endYear = year;
				fragment.endMonth = month + 1;
				fragment.endDay = day;
				fragment.shiftBackOneMonth(1);
				// Resetting the day to 1 first keeps setYear and setMonth from rolling a day such
				// as 31 into the next month; the start branch does the same.
				fragment. endDate.setDate(1);
				fragment. endDate.setYear(fragment.endYear);
				fragment. endDate.setMonth(fragment.endMonth);
				fragment. endDate.setDate(fragment.endDay);
				break;
			}

			// The time dialog opens for every pickerType, only after the fields above are set.
			timeDialog.show();
		}


	}
