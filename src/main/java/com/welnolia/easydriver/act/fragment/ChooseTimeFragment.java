/*
 * Lets the user pick a start and end date-time for a driving-trace query, shows each as
 * "yyyy-MM-dd HH:mm" text, and starts the query for the current car when the range is valid.
 * onCreateView must run first: it binds the text views and buttons and creates the
 * TraceQueryHandler. onActivityCreated then fills in a default range of today 00:00 to 23:59 and
 * reads the clear flag from the host activity's intent. The int year/month/day/hour/minute fields
 * hold display-form values, while startDate and endDate are what submitQuery sends.
 */
package com.welnolia.easydriver.act.fragment;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.DrivingTraceActivity;
import com.welnolia.easydriver.act.MapActivity;
import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.QueryParam;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.GisreportRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.LoadingDialog;

import java.util.Calendar;
import java.util.Date;

public class ChooseTimeFragment extends Fragment {
	
	private TextView startTimeView; 
	private TextView endTimeView; 
	/**
	 * These hold display values: the full year and a month counted from 1, after
	 * shiftForwardOneMonth converts them from Date's form.
	 */
	int startHour, startMinute, endHour, endMinute, startYear, endYear, startMonth, endMonth, startDay, endDay;
	/**
	 * Stays null until initDefaultRange runs; a non-null value is kept, so a second call does not
	 * overwrite a chosen range.
	 */
	Date startDate = null; 
	Date endDate = null;
	private Date now;//当前时间
	DrivingTraceActivity traceActivity;
	private final int startPickCode = 17;
	private final int endPickCode = 18;
	
	GisreportRequest gisReportRequest;
	Handler handler;
	LoadingDialog loadingDialog;
	
	private boolean clearFlag = false;//判断是否是点击清单而来

	/**
	 * The empty onStop body, with no super call, skips DatePickerDialog's own stop handling
	 * whenever this picker stops.
	 */
	class SilentDatePickerDialog extends DatePickerDialog {

        public SilentDatePickerDialog(Context context, OnDateSetListener listener, int year, int monthOfYear,
                                      int dayOfMonth) {
            super(context, listener, year, monthOfYear, dayOfMonth);
        }
        
        @Override
        protected void onStop() {
        }
    }
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.choose_time, container, false);
		startTimeView = (TextView) view.findViewById(R.id.start_time_tv);
		startTimeView.setSelected(true);
		endTimeView = (TextView) view.findViewById(R.id.end_time_tv);
		Button okButton = (Button) view.findViewById(R.id.ok_btn);
		Button cancelButton = (Button) view.findViewById(R.id.cancel_btn);
		Button startTimeButton = (Button) view.findViewById(R.id.choose_start_time);
		Button endTimeButton = (Button) view.findViewById(R.id.choose_end_time);
		// Each listener is given this fragment; ok and cancel share one instance, and the two pick
		// buttons share the other.
		ChooseTimeFirstClickListener firstListener = new ChooseTimeFirstClickListener(this);
		ChooseTimeSecondClickListener secondListener = new ChooseTimeSecondClickListener(this);
		okButton.setOnClickListener(firstListener);
		cancelButton.setOnClickListener(firstListener);
		startTimeButton.setOnClickListener(secondListener);
		endTimeButton.setOnClickListener(secondListener);
		handler = new TraceQueryHandler(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast needs the host to be a DrivingTraceActivity; any other activity throws
		// ClassCastException here.
		traceActivity = (DrivingTraceActivity) getActivity();
		// Must run after onCreateView, because it writes into startTimeView and endTimeView.
		initDefaultRange();
		clearFlag = traceActivity.getIntent().getBooleanExtra("isClickClear", false);
	}
	
	private void initDefaultRange() {
		now = new Date();
		if (startDate == null) {
			// Date.getYear counts from 1900 and getMonth from 0; shiftForwardOneMonth(0) turns
			// them into y + 1900 and month + 1, so month 0 is shown as "01".
			startYear = now.getYear();
			startMonth = now.getMonth();
			startDay = now.getDate();
			startDate = new Date();
			startDate.setHours(0);// 默认开始时间为当天0点
			startDate.setMinutes(0);
			startDate.setSeconds(0);
			startHour = 0;
			startMinute = 0;
			shiftForwardOneMonth(0);
			startTimeView.setText(new StringBuilder()
			.append(startYear).append("-")
			.append(padTwoDigits(startMonth)).append("-")
			.append(padTwoDigits(startDay)).append(" ")
			.append(padTwoDigits(startHour)).append(":")
			.append(padTwoDigits(startMinute)).toString());
		}
		if (endDate == null) {
			endYear = now.getYear();
			endMonth = now.getMonth();
			endDay = now.getDate();
			// Seconds are zeroed on both ends, so the default span is 23:59:00 minus 00:00:00 =
			// 86,340,000 ms, just under submitQuery's 24-hour limit.
			endDate = new Date();
			endDate.setHours(23);// 默认结束时间为当天23:59
			endDate.setMinutes(59);
			endDate.setSeconds(0);
			endHour = 23;
			endMinute = 59;
			shiftForwardOneMonth(1);
			endTimeView.setText(new StringBuilder()
			.append(endYear).append("-")
			.append(padTwoDigits(endMonth)).append("-")
			.append(padTwoDigits(endDay)).append(" ")
			.append(padTwoDigits(endHour)).append(":")
			.append(padTwoDigits(endMinute)).toString());
		}
		// A new request object is made every time this runs.
		gisReportRequest = new GisreportRequest(); 
	}
	
	/**
	 * Code 0 means the start field and 1 the end field; any other view id leaves dialog null, so
	 * nothing is shown.
	 */
	public void onChooseTimeClick(View v) {
		DatePickerDialog dialog = null;
		switch (v.getId()) {
		case R.id.choose_start_time:
			dialog = createDatePicker(startTimeView, "选择开始时间", 0);
			break;
		case R.id.choose_end_time:
			dialog = createDatePicker(endTimeView, "选择结束时间", 1);
			break;
		}
		if (dialog != null)
			dialog.show();
	}

	/**
	 * Both pickers start from the current clock, not from the value already shown. The 24-hour
	 * time picker is not shown here; it is handed to the date listener.
	 */
	private DatePickerDialog createDatePicker(TextView textView, String title,
			int code) {
		Calendar calendar = Calendar.getInstance();
		TimePickerDialog timePicker = new TimePickerDialog(traceActivity, 
                   new TimePickerListener(this, textView, code), 
                   calendar.get(Calendar.HOUR_OF_DAY), 
                   calendar.get(Calendar.MINUTE), true);
		DatePickerDialog datePicker = new SilentDatePickerDialog(traceActivity,
				new DateTimeSetListener(this, textView, code, timePicker), 
				calendar.get(Calendar.YEAR), 
				calendar.get(Calendar.MONTH), 
				calendar.get(Calendar.DATE));
		datePicker.setTitle(title);
		return datePicker;
	}

	/**
	 * Only one-digit strings get padded: 5 becomes "05", 12 stays "12", and -5 is left alone
	 * because its string already has two characters.
	 */
	String padTwoDigits(int date) {
		String dateStr = String.valueOf(date);
		if (dateStr.length() == 1)
			dateStr = "0" + dateStr;
		return dateStr;
	}
	
	public void onButtonClick(View v) {
		switch (v.getId()) {
		case R.id.ok_btn: {
			// The loading dialog appears only when submitQuery actually started a query thread.
			if(submitQuery()){
				loadingDialog = LoadingDialog.create(traceActivity);
				loadingDialog.show();
			}
			break;
		}
		case R.id.cancel_btn:
			// The map is opened as a new task before this trace activity is finished.
			openMapActivity();
			traceActivity.finish();
			break;
		}
	}
	
	private void openMapActivity() {
		Intent intent = new Intent(traceActivity, MapActivity.class);
		// isClear is sent as the string "true" or "false", not as a boolean extra.
		if (clearFlag == true) {
			intent.putExtra("isClear", "true");
		} else {
			intent.putExtra("isClear", "false");
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	private boolean submitQuery() {
		boolean success = false;
		String carId = SessionStore.getCurrentCarId(traceActivity);
		QueryParam param = new QueryParam();
		param.setBeginDate(startDate);
		param.setEndDate(endDate);
		param.setAutoid(carId);
		// The span must be strictly positive and under 86,400,000 ms. Equal times give 0 and an
		// exact 24-hour span is rejected; both show the range toast.
		long dateRange = endDate.getTime() - startDate.getTime();
		if(dateRange > 0 && dateRange < 86400000/*24小时*/){
			if (NetworkUtil.isNetworkAvailable(traceActivity)) {
				// success only means the thread was started, not that any results came back.
				new GisReportQueryThread(this ,param).start();
				success = true;
			} else {
				SessionStore.showToast(traceActivity, "网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
			}
		}else{
            SessionStore.showToast(traceActivity, "开始时间必须小于结束时间并且只限于在24小时之内！", Toast.LENGTH_SHORT).show();
		}
		return success;
	}
	
	// 将显示用的年份和月份转换回Date的取值（年份减1900，月份从0开始）
	void shiftBackOneMonth(int code) {
		// -2014 + 114 nets to -1900. Any code other than 0 or 1 changes nothing.
		switch (code) {
		case 0:
			startYear = startYear-2014+114;
			startMonth--;
			break;
		case 1:
			endYear = endYear-2014+114;
			endMonth--;
			break;	
		}
	}
	
	// 将Date的年份和月份转换为显示用的取值（年份加1900，月份从1开始）
	private void shiftForwardOneMonth(int code) {
		switch (code) {
		case 0:
			startYear = startYear-114+2014;
			startMonth++;
			break;
		case 1:
			endYear = endYear-114+2014;
			endMonth++;
			break;	
		}
	}
}
