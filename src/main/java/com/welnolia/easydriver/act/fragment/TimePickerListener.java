/*
 * Handles the time step after a date pick: it appends hour and minute to the date text in the
 * given view and sets the hour, minute and second of the fragment's startDate or endDate, chosen
 * by pickerType.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Date;

class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
	final ChooseTimeFragment fragment;
	private final int pickerType;
	private final TextView timeView;
	/**
	 * Counts onTimeSet calls on this listener instance.
	 */
	int clickCount;

	TimePickerListener(ChooseTimeFragment fragment,TextView dateView,int pickerType){
		this.fragment=fragment;
		timeView = dateView;
		this.pickerType = pickerType;
		clickCount =0;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		String dateText = timeView.getText().toString();
		clickCount++;
		// The time is appended to the text only on the first call, so a later pick on the same
		// listener updates the Date but not the shown text.
		if(clickCount <=1){
			timeView.setText(dateText +" "
					+ fragment. padTwoDigits(hourOfDay) + ":" +  fragment.padTwoDigits(minute));
		}
		switch (pickerType) {
		case 0:
			fragment.  startHour = hourOfDay;
			fragment. startMinute = minute;
			fragment.  startDate.setHours(fragment.startHour);
			fragment.  startDate.setMinutes(fragment.startMinute);
			// Seconds come from the current clock, not the picker, so two picks of 10:30 can
			// differ by up to 59 seconds.
			fragment.  startDate.setSeconds(new Date().getSeconds());
			break;
		case 1:
			fragment. endHour = hourOfDay;
			fragment.  endMinute = minute;
			fragment.  endDate.setHours(fragment.endHour);
			fragment.  endDate.setMinutes(fragment.endMinute);
			fragment. endDate.setSeconds(new Date().getSeconds());
			break;
		}


	}

}
