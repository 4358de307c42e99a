/*
 * Month-stepping bar that shows the selected month as yyyy-MM and reports each change to the host
 * activity through ChangeTimeFragment.OnDateChangeListener. calendar holds the stepping position,
 * and selectedDate is a snapshot taken from it after each step. currentDate, fixed when the
 * activity is created, blocks stepping past the current month. Both steps require a network
 * connection.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.StatisticChartActivity;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ChangeMonthFragment extends Fragment implements View.OnClickListener {
	/**
	 * Snapshot of calendar after each step; it is the value sent to the listener.
	 */
	private Date selectedDate;
	/**
	 * Taken once in onActivityCreated; forward steps stop at its month and year.
	 */
	private Date currentDate;
	private ImageButton prevButton;
	private ImageButton nextButton;
	private TextView dateText;
	private SimpleDateFormat monthFormat;
	private ChangeTimeFragment.OnDateChangeListener listener;

	Calendar calendar;

	
	@Override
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
		dateText.setClickable(false);
		monthFormat = new SimpleDateFormat("yyyy-MM");
		return layout;
		
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// The first cast throws for any host that is not StatisticChartActivity, so listener
			// is non-null only when the host is that activity and also implements the listener.
			StatisticChartActivity activity = (StatisticChartActivity) getActivity();
			listener = (ChangeTimeFragment.OnDateChangeListener) getActivity();
		} catch (Exception e) {
			listener = null;
		}
		calendar = Calendar.getInstance();
		
		selectedDate = calendar.getTime();
		currentDate = calendar.getTime();
		dateText.setText(monthFormat.format(selectedDate));
		// Sends the starting date right away, so the host loads data without waiting for a click.
		notifyDateChanged();
	}

	public void onPrevClick(View view) {
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
			SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
			
		// After stepping back, the day moves to the end of the new month: from day 15 of a month,
		// the result is the last day (28–31) of the month before.
		calendar.add(Calendar.MONTH, -1);
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); 
		selectedDate = calendar.getTime();
		dateText.setText(monthFormat.format(selectedDate));

		notifyDateChanged();
	}

	private void notifyDateChanged() {
		if (listener != null)
			listener.onDateChanged(selectedDate);
	}

	public void onNextClick(View view) {
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
			SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		// Forward is allowed only while the selected month or year differs from currentDate's.
		if (currentDate.getMonth() != selectedDate.getMonth()||currentDate.getYear() != selectedDate.getYear()) {
			calendar.add(Calendar.MONTH, 1);
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH)); 
			selectedDate = calendar.getTime();
			// On reaching the current month, currentDate is used instead of its last day, which
			// would lie after the moment it was captured.
			if(currentDate.getMonth() == selectedDate.getMonth() && currentDate.getYear() == selectedDate.getYear())
				selectedDate = currentDate;
			dateText.setText(monthFormat.format(selectedDate));
			notifyDateChanged();
		} else {
			SessionStore.showToast(getActivity(), "不能查询超过当前时间的记录", 5000)
					.show();
		}
	}

	@Override
	public void onClick(View view) {
		// Any view other than the next button is treated as the previous button.
		if (view.equals(nextButton))
			onNextClick(view);
		else
			onPrevClick(view);
	}
}
