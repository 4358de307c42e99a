/*
 * Day-stepping bar that shows the selected day as yyyy-MM-dd. Prev and next move it by a fixed day
 * length, and tapping the date text opens a DatePickerDialog. Each step is reported through
 * OnDateChangeListener, which is declared here and also used by ChangeMonthFragment. today marks
 * the start of the current day and blocks stepping forward past it, and both steps require a
 * network connection. Unlike the month bar, nothing is reported when the fragment is first
 * created.
 */
package com.welnolia.easydriver.act.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChangeTimeFragment extends Fragment implements View.OnClickListener {
	private ImageButton prevButton;
	private ImageButton nextButton;
	TextView dateText;
	SimpleDateFormat dateFormat;
	Date selectedDate;
	private OnDateChangeListener listener;

	Date today;
	/**
	 * 86,400,000 ms; steps add or subtract this fixed amount instead of calendar days.
	 */
	private long dayMillis = 24 * 60 * 60 * 1000;
	Activity activity;
	
	@Override
	@SuppressLint("SimpleDateFormat")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(
				R.layout.common_bottom, container, false);
		prevButton = (ImageButton) layout
				.findViewById(R.id.button_common_prev);
		nextButton = (ImageButton) layout
				.findViewById(R.id.button_common_next);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		dateText = (TextView) layout.findViewById(R.id.tv_date);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		bindDateClick();
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			activity = getActivity();
			// If the host does not implement the interface, listener stays null; steps still
			// update the text but notify no one.
			listener = (ChangeTimeFragment.OnDateChangeListener) getActivity();
		} catch (Exception e) {
			listener = null;
		}
		// selectedDate starts at the current instant. today is cut back to its hour, minute and
		// second, but its milliseconds are kept.
		selectedDate = new Date();
		today = new Date();
		today.setHours(0);
		today.setMinutes(0);
		today.setSeconds(0);
		dateText.setText(dateFormat.format(selectedDate));
	}

	public interface OnDateChangeListener {
		public void onDateChanged(Date date);
	}

	final void notifyListener() {
		if (listener != null)
			listener.onDateChanged(selectedDate);
	}

	public void onNextClick(View view) {
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
			SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// Both times are scaled by 1/3600, so only the sign matters. With selectedDate later today
		// the difference is ≤ 0 and the step is blocked; with selectedDate yesterday at an earlier
		// time of day it is positive, and the step lands on today.
		if (today.getTime() / 3600 - selectedDate.getTime() / 3600 <= 0) {
			SessionStore.showToast(getActivity(), "不能查询超过当前时间的记录", Toast.LENGTH_SHORT).show();
			return;
		}

		// The Date is changed in place, and notifyListener passes this same instance to the
		// listener.
		selectedDate.setTime(selectedDate.getTime() + dayMillis);
		dateText.setText(dateFormat.format(selectedDate));
		notifyListener();

	}

	@Override
	public void onClick(View view) {
		// The date text reaches here because bindDateClick registers this fragment on it; any
		// other view falls through to the previous-day step.
		if (view.equals(nextButton))
			onNextClick(view);
		else if (view.equals(dateText))
			showDatePicker(view);
		else
			onPrevClick(view);
	}

	public void onPrevClick(View view) {
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
			SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// There is no lower bound, so the user can step back any number of days.
		selectedDate.setTime(selectedDate.getTime() - dayMillis);
		dateText.setText(dateFormat.format(selectedDate));
		notifyListener();
	}

	private void bindDateClick() {
		dateText.setOnClickListener(this);

	}

	public void showDatePicker(View view) {
		// The picker opens on today's date from a fresh Calendar, not on selectedDate.
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new ChangeTimeDateSetListener(this), calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		// Nothing links the picked date to selectedDate here; any handling is up to
		// ChangeTimeDateSetListener.
		dialog.show();
	}
}
