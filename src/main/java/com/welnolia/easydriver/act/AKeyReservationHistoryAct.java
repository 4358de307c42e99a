/*
 * Lists one-key maintenance booking records, each shown with its creation date, and lets the user
 * book maintenance again after a confirmation dialog. It works like the insurance records screen:
 * onCreate attaches RecordAdapter to the ListView, then loadHistory shows the inherited loading
 * dialog and starts a fetch thread. The handler, the item-click listener and both dialog-button
 * listeners are constructed with this activity. The adapter reads the records field on each call,
 * so changes to that list appear once notifyDataSetChanged is called.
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
 * 一键预约保养历史记录界面
 */
public class AKeyReservationHistoryAct extends BaseActivity {

	private ListView listView;
	FormRequest dataService;

	RecordAdapter adapter;
	/**
	 * Non-null from the start, so getCount returns 0 rather than failing before any data arrives.
	 */
	ArrayList<AttendanceHistoryBean> records = new ArrayList<AttendanceHistoryBean>();
	Handler handler = new AKeyHistoryHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener(this);

	private final int loadRequestCode = 16;
	private final int queryRequestCode = 17;
	String typeKey = ServerConfig.TYPE_KEY;
	String reservationKey = ServerConfig.RESERVATION_KEY;
	String sendTimeKey = ServerConfig.SEND_TIME_KEY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reservation_history);
		dataService = new FormRequest();
		listView = (ListView) findViewById(R.id.reservation_history_lv);
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// Called last, after the adapter and click listener are attached.
		loadHistory();
	}

	/**
	 * 加载一键预约保养历史记录
	 */
	private void loadHistory() {
		// Shown before the thread starts so the dialog covers the whole fetch.
		loadingDialog.show();
		new FetchOneKeyHistoryThread(this).start();
	}

	/**
	 * 显示加载框，并在后台线程中处理给定的值
	 * 
	 * @param value
	 */
	final void queryHistory(String value) {
		loadingDialog.show();
		// Unlike loadHistory, this passes the caller's value on to a submit thread.
		new ReservationSubmitThread(this, value).start();
	}

	/**
	 * 一键预约保养，先弹出确认提示框
	 * 
	 * @param view
	 */
	public void ClickReservation(View view) {
		// A new dialog is built on every click from the shared ed_dialog layout; the confirm and
		// cancel listeners each hold this dialog instance.
		final Dialog tipDialog = new Dialog(activity, R.style.custom_dialog);
		View tipView = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);
		Button sureButton = (Button) tipView.findViewById(R.id.dialog_bt);
		OnClickListener sureListener = new ReserveCareClickListener(this, tipDialog);
		sureButton.setOnClickListener(sureListener);
		Button cancelButton = (Button) tipView.findViewById(R.id.dialog_bt_cancle);
		// Shown explicitly, whatever the shared layout declares for it.
		cancelButton.setVisibility(View.VISIBLE);
		OnClickListener cancelListener = new ReserveCareCancelListener(this, tipDialog);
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
			// Uses view-holder reuse: the row layout is inflated and its child views looked up
			// only for a new row, while recycled rows take the cached holder from the tag.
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
			// Two formatters split the creation date: yyyy/MM fills the month view and dd fills
			// the zero-padded day view.
			String ym = new SimpleDateFormat("yyyy/MM").format(item.getCreatedate());
			String d = new SimpleDateFormat("dd").format(item.getCreatedate());
			holder.dayView.setText(d);
			holder.monthView.setText(ym);
			holder.titleView.setText("一键预约保养");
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
