/*
 * Copies a date picked in a dialog into the fragment's selectedDate, shows it formatted in
 * dateText, then calls notifyListener.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class ChangeTimeDateSetListener implements
		 DatePickerDialog.OnDateSetListener {
 	final ChangeTimeFragment fragment;
    ChangeTimeDateSetListener(ChangeTimeFragment fragment){
    	this.fragment=fragment;
    }

		/**
		 * The day is reset to 1 before year and month change so a long day cannot roll over: with
		 * January 31 selected, setMonth to February would otherwise land on early March.
		 */
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// Date expects years since 1900 and a zero-based month
			fragment. selectedDate.setDate(1);
			fragment. selectedDate.setYear(year - 1900);
			fragment. selectedDate.setMonth(monthOfYear);
			fragment. selectedDate.setDate(dayOfMonth);
			fragment.dateText.setText(fragment.dateFormat.format(fragment.selectedDate));
			fragment. notifyListener();
		}


   }
