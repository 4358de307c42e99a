/*
 * Bottom bar that steps a selected month backward and forward with two buttons, shows it as
 * year-month, and reports each change to the host activity through onDateChanged. The shared
 * calendar holds the current position, and selectedDate is what the label and the listener see.
 * today, captured once in onActivityCreated, stops forward steps at the current month. Each step
 * is refused with a toast while no network is available.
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
import com.welnolia.easydriver.act.RefuelRecordAcitvity;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OilChangeMonthFragment extends Fragment implements View.OnClickListener{

    private SimpleDateFormat dateFormat;
    private ImageButton prevButton, nextButton;
    public TextView dateText;
    private ChangeTimeFragment.OnDateChangeListener listener;

    public Date selectedDate;
    public Calendar calendar;
    private Date today;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_bottom, container, false);
        prevButton = (ImageButton) view.findViewById(R.id.button_common_prev);
        nextButton = (ImageButton) view.findViewById(R.id.button_common_next);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        dateText.setClickable(false);
        dateFormat = new SimpleDateFormat("yyyy-MM");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Any cast failure, such as a host that is not RefuelRecordAcitvity or does not
            // implement the listener, leaves listener null; the bar still works but notifies
            // nobody.
            RefuelRecordAcitvity parent = (RefuelRecordAcitvity) getActivity();
            listener = (ChangeTimeFragment.OnDateChangeListener) getActivity();
        } catch (Exception e) {
            listener = null;
        }
        calendar = Calendar.getInstance();
        selectedDate = calendar.getTime();
        today = calendar.getTime();
        dateText.setText(dateFormat.format(selectedDate));
        // The first notification carries the current moment, so the host gets the current month
        // right away.
        notifyListener();
    }

    public void onPrevClick(View prev) {
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
        }else{
	        calendar.add(Calendar.MONTH, -1);
	        // Setting the day to the month's actual maximum keeps the calendar on a month end. A
	        // step from a 31st into a shorter month is clamped by add, and this line then lands it
	        // on that month's own last day.
	        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
	        selectedDate = calendar.getTime();
	        dateText.setText(dateFormat.format(selectedDate));
	        notifyListener();
        }
    }

	private void notifyListener() {
        if(listener != null) {
            listener.onDateChanged(selectedDate);
        }
    }

    public void onNextClick(View next) {
    	if(!NetworkUtil.isNetworkAvailable(getActivity())){
            SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
        }else{
	        // Only month and year are compared; while the current month is selected, a forward
	        // step is refused.
	        if(today.getMonth() == selectedDate.getMonth() && today.getYear() == selectedDate.getYear())
	        {
	        	SessionStore.showToast(getActivity(), "不能查询超过当前时间的记录", 5000).show();
	        }else{
		        calendar.add(Calendar.MONTH, 1);
		        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
		        selectedDate = calendar.getTime();
		        // When a step lands in the current month, that month's last day is replaced by the
		        // captured today, so selectedDate never lies in the future. The calendar itself
		        // stays on the month's last day.
		        if (today.getMonth() == selectedDate.getMonth() && today.getYear() == selectedDate.getYear()) {
		            selectedDate = today;
		        }
		        dateText.setText(dateFormat.format(selectedDate));
		        notifyListener();
	        }
        }
    }

	@Override
	public void onClick(View v) {
		// Any view other than nextButton, not just prevButton, is treated as a step back.
		if(v.equals(nextButton)){
			onNextClick(v);
		}else{
			onPrevClick(v);
		}
	}
}
