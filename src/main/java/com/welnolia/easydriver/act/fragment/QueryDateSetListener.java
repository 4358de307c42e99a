/*
 * Accepts a picked date for the fragment reached through the parent listener only when it lies
 * before fragment.today, then stores it in selectedDate, refreshes dateText and calls
 * notifyListener.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import java.util.Date;

class QueryDateSetListener implements
 DatePickerDialog.OnDateSetListener {
	final ChangeTimeDateSetListener parentListener;

	QueryDateSetListener(ChangeTimeDateSetListener parentListener){
		this.parentListener=parentListener;
	}
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// year-2014+114 equals year-1900, the year offset Date expects; the time is then set to
		// midnight of the chosen day.
		Date date=new Date(year-2014+114, monthOfYear, dayOfMonth);
		date.setHours(0);
		date.setMinutes(0);
		date.setSeconds(0);
		long msec = parentListener. fragment.today.getTime()-date.getTime();
		// A date whose midnight is not earlier than today's stored time gets a short toast and
		// leaves selectedDate unchanged.
		if(msec<=0){
			SessionStore.showToast(parentListener. fragment.getActivity(),"不能查询超过今天的记录", Toast.LENGTH_SHORT).show();
			return;
		}
		 parentListener.fragment. selectedDate.setTime(date.getTime());
		 parentListener.fragment.dateText.setText( parentListener.fragment.dateFormat.format( parentListener.fragment.selectedDate));
		 parentListener. fragment.notifyListener();
	}


}
