/*
 * Lists car maintenance records by their maintenance date and offers one-key maintenance booking
 * behind a confirmation dialog. onCreate attaches RecordAdapter to the ListView, and loadHistory
 * starts a load thread while the inherited loading dialog is shown. The handler, the item-click
 * listener and the dialog's two button listeners are each constructed with this activity. The
 * adapter reads the records field on every call, so changes to that list show once
 * notifyDataSetChanged is called.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 汽车保养历史记录界面
 */
public class AttendanceHistoryActivity extends BaseActivity {

	private ListView listView;
	FormRequest dataService;

	RecordAdapter adapter;
	/**
	 * Initialised empty, so getCount is 0 before the first load. getItem and getView index it
	 * directly with ListView positions.
	 */
	ArrayList<AttendanceHistoryBean> records = new ArrayList<AttendanceHistoryBean>();
	Handler handler = new AttendanceHistoryHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new AttendanceHistoryItemClickListener(this);

	private final int loadRequestCode = 16;
	private final int queryRequestCode = 17;
	String typeKey = ServerConfig.TYPE_KEY;
	String attendanceKey = ServerConfig.ATTENDANCE_KEY;
	String sendTimeKey = ServerConfig.SEND_TIME_KEY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_history);
		dataService = new FormRequest();
		listView = (ListView) findViewById(R.id.attendance_history_lv);
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		loadHistory();
	}


	/**
	 * 加载保养记录列表显示
	 */
	private void loadHistory() {
		// Shown first so the dialog is up for the whole load.
		loadingDialog.show();
		new AttendanceHistoryLoadThread(this).start();
			}

	/**
	 * 显示加载框，并在后台线程中处理给定的值
	 * 
	 * @param value
	 */
	final void queryHistory(String value) {
		loadingDialog.show();
		// Same pattern as loadHistory, but the given value goes to the save thread.
		new AttendanceHistorySaveThread(this, value).start();
	}

	/**
	 * 一键预约保养
	 * 
	 * @param view
	 */
	public void ClickReservation(View view) {
		// A public method taking one View matches the form Android requires for a handler named in
		// a layout's onClick attribute. A new dialog is built on every call.
		final Dialog tipDialog = new Dialog(activity, R.style.custom_dialog);
		View tipView = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);
		Button sureButton = (Button) tipView.findViewById(R.id.dialog_bt);
		OnClickListener saveListener = new DismissAndReserveListener(this, tipDialog);
		sureButton.setOnClickListener(saveListener);
		Button cancelButton = (Button) tipView.findViewById(R.id.dialog_bt_cancle);
		// Made visible explicitly, whatever the shared dialog layout declares.
		cancelButton.setVisibility(View.VISIBLE);
		OnClickListener cancelListener = new DismissDialogListener(this, tipDialog);
		cancelButton.setOnClickListener(cancelListener);
		TextView contentView = (TextView) tipView.findViewById(R.id.dialog_content);
		contentView.setText("\n你确定要一键预约保养吗？\n");
		contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		tipDialog.setContentView(tipView);
		tipDialog.show();
	}

	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates the row and looks up its child views only for a new row; recycled rows
			// reuse the holder stored in the tag, and their icon stays hidden from creation.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.datapush_lv_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.imgv_left);
				holder.monthView = (TextView) convertView.findViewById(R.id.datapush_item_tv_yearandmonth);
				holder.dayView = (TextView) convertView.findViewById(R.id.datapush_item_tv_day);
				holder.titleView = (TextView) convertView.findViewById(R.id.datapush_item_tv_content_title);
				holder.icon.setVisibility(View.GONE);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			AttendanceHistoryBean item = records.get(position);
			// Unlike the booking lists, rows here are dated by maintaindate: yyyy/MM fills the
			// month view and dd fills the zero-padded day view.
			String ym = new SimpleDateFormat("yyyy/MM").format(item.getMaintaindate());
			String d = new SimpleDateFormat("dd").format(item.getMaintaindate());
			holder.dayView.setText(d);
			holder.monthView.setText(ym);
			holder.titleView.setText("汽车保养");
			return convertView;
		}

		class ViewHolder {
			public ImageView icon;
			public TextView monthView;
			public TextView dayView;
			public TextView titleView;
		}
	}

}
