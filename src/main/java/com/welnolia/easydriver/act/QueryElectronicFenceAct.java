/*
 * Queries records of a car entering and leaving geofence regions. onCreate fills both date fields
 * with today, attaches an empty list and loads region names for the spinner on a background
 * thread. clickManagerFenceQuery checks the region, the dates and the range, then queryFences
 * starts a filtered fetch; loadFences fetches without filters. Each fetch checks the network first
 * and shows the loading dialog, and the three handlers are bound to this activity.
 */
package com.welnolia.easydriver.act;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.QueryFenceBean;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QueryElectronicFenceAct extends BaseActivity {

	TextView titleView;
	Spinner fenceSpinner;
	TextView startDateView;
	TextView endDateView;
	ListView fenceListView;
	String userId;
	/**
	 * The range check compares these Date fields, not the text views. Both start as the moment
	 * onCreate ran.
	 */
	Date startDate;
	Date endDate;

	Handler queryHandler = new QueryFenceListHandler(this);
	Handler loadHandler = new QueryFenceItemsHandler(this);

	Handler stateHandler = new QueryRegionSpinnerHandler(this);
	FenceAdapter fenceAdapter;
	/**
	 * Backing list for FenceAdapter; it starts empty.
	 */
	List<QueryFenceBean> fences;
	List<String> spinnerItems;
	ArrayAdapter<String> spinnerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_electronic_fence);
		startDate = new Date();
		endDate = new Date();
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("查询记录");
		userId = SessionStore.getCurrentCarId(activity);

		startDateView = (TextView) findViewById(R.id.manager_fence_start_et);
		endDateView = (TextView) findViewById(R.id.manager_fence_end_et);
		String dateString = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		startDateView.setText(dateString);
		endDateView.setText(dateString);
		fenceSpinner = (Spinner) findViewById(R.id.manager_fence_spinner);
		spinnerItems = new ArrayList<String>();

		spinnerItems = new ArrayList<String>();
		fences = new ArrayList<QueryFenceBean>();
		fenceAdapter = new FenceAdapter();
		fenceListView = (ListView) findViewById(R.id.query_fence_lv);
		fenceListView.setAdapter(fenceAdapter);

		loadFenceNames();

	}
	
	public void clickManagerFenceQuery(View view) {
		// 区域
		String name = "";
		// The spinner is read only when it has a selected item. The "请选择" placeholder counts as no
		// region filter.
		if (fenceSpinner.getSelectedItem() != null) {
			name = fenceSpinner.getSelectedItem().toString();
		}
		if (name != null && name.equals("请选择")) {
			name = "";
		}
		// 开始时间
		String starttime = startDateView.getText().toString().trim();
		// 结束时间
		String endtime = endDateView.getText().toString().trim();
		// 判断是否可以查询
		if (!startDate.equals(null) && !endDate.equals(null)) {
			// Date.compareTo returns 1 when startDate is later than endDate, so a start after the
			// end stops here with a toast.
			if (startDate.compareTo(endDate) == 1) {
				SessionStore.showToast(activity, "开始日期不能大于结束日期！", Toast.LENGTH_LONG).show();
				return;
			} else {
				long from = startDate.getTime();
				long to = endDate.getTime();
				// Counts whole days by integer division, which drops partial days. A gap of 30
				// days and 23 hours gives 30 and passes; a gap of 31 days gives 31 and is refused.
				int Days = (int) ((to - from) / 1000 / 60 / 60 / 24);
				if (Days > 30) {
					SessionStore.showToast(activity, "开始日期与结束日期之间不能超过30天！", Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		// Reached only after the date checks pass. At least one of the region, start text or end
		// text must be non-empty.
		if (name.equals("") && starttime.equals("") && endtime.equals("")) {
			SessionStore.showToast(activity, "查询条件不能全部为空！", Toast.LENGTH_LONG).show();
			return;
		}
		queryFences(name, starttime, endtime);
	}

	/**
	 * Uses the same network check and loading dialog as queryFences, but fetches fence records
	 * without passing any filter values.
	 */
	final void loadFences() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		new FetchAllFencesThread(this).start();
	}

	/**
	 * The picker opens on today's date and passes the tapped view's id to DatePickListener, which
	 * tells it which of the two fields was chosen.
	 */
	private void showDatePicker(int id) {
		Calendar calendar = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickListener(this, id), 
				calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
	
	/**
	 * 选择开始或结束日期
	 * 
	 * @param view
	 */
	public void clickChooseEnterLeaveTime(View view) {
		showDatePicker(view.getId());
	}

	/**
	 * When offline, only a toast appears and no loading dialog is shown. Otherwise the dialog is
	 * shown before the thread starts.
	 */
	private void queryFences(String name, String starttime, String endtime) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		new FetchFilteredFencesThread(this, name, starttime, endtime).start();

	}

	/**
	 * Called once, from onCreate, to fill the region spinner.
	 */
	private void loadFenceNames() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		new FetchRegionByAutoidThread(this).start();
	}

	class FenceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return fences.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null for every position; getView reads rows straight from fences.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.query_electronic_fence_lv_item, null);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.query_fence_name);
				viewHolder.leaveTimeView = (TextView) convertView.findViewById(R.id.query_fence_leavetime);
				viewHolder.enterTimeView = (TextView) convertView.findViewById(R.id.query_fence_entertime);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// A time stored with a T between its date part and time part is shown with a space
			// instead. A null time is passed through unchanged.
			String enterTime = fences.get(position).getEnterregiontime();
			String leaveTime = fences.get(position).getLeaveregiontime();
			if (enterTime != null) {
				enterTime = enterTime.replace("T", " ");
			}
			if (leaveTime != null) {
				leaveTime = leaveTime.replace("T", " ");
			}

			viewHolder.nameView.setText(fences.get(position).getRegionname().trim());
			viewHolder.enterTimeView.setText(enterTime);
			viewHolder.leaveTimeView.setText(leaveTime);
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			TextView leaveTimeView;
			TextView enterTimeView;
		}
	}
}
