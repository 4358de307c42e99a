/*
 * Lists one-key insurance booking records and lets the user book again after confirming in a
 * dialog. onCreate binds a ListView to RecordAdapter, which reads the records field on every call.
 * It then starts a background load while the inherited loading dialog is shown. The handler, the
 * item-click listener and both dialog-button listeners are each constructed with a reference to
 * this activity. The adapter shows changes to records only after notifyDataSetChanged is called on
 * it.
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
import java.util.Date;

/**
 * 一键预约保险-历史记录页面
 */
public class AKeyOpenCoverRecordsActivity extends BaseActivity {

	private ListView listView;
	FormRequest dataService;

	RecordAdapter adapter;
	/**
	 * Starts empty and non-null, so the list has no rows until records are added. getItem and
	 * getView index it directly.
	 */
	ArrayList<AttendanceHistoryBean> records = new ArrayList<AttendanceHistoryBean>();
	/**
	 * Built during field initialisation, before onCreate runs, so the constructor receives the
	 * activity before its views exist.
	 */
	Handler handler = new AKeyRecordsHandler(this);
	AdapterView.OnItemClickListener itemClickListener = new RecordItemClickListener(this);

	private final int loadRequestCode = 16;
	private final int queryRequestCode = 17;
	String typeKey = ServerConfig.TYPE_KEY;
	String insuranceKey = ServerConfig.INSURANCE_KEY;
	String sendTimeKey = ServerConfig.INSURANCE_SEND_TIME_KEY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_a_key_open_cover_records);
		dataService = new FormRequest();
		listView = (ListView) findViewById(R.id.a_key_open_cover_records_lv);
		adapter = new RecordAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		// Runs only after the adapter and click listener are attached, so rows added to records
		// have a list to appear in.
		loadRecords(null, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void loadRecords(Date start, Date end) {
		// The dialog is shown before the thread starts, so it is already visible while the load
		// runs.
		loadingDialog.show();
		new OneKeyReservationThread(this).start();
	}

	/**
	 * 封装的查询方法
	 * @param value
	 */
	final void queryRecords(String value) {
		loadingDialog.show();
		// Follows the same pattern as loadRecords, but hands the given value to a submit thread
		// instead.
		new OneKeyReservationSubmitThread(this, value).start();
	}

	/**
	 * 一键预约保险，确保保单无误后，可点击预约按钮，弹出提示后点击确定
	 * 
	 * @param view
	 */
	public void ClickInsurance(View view) {
		// Public with a single View parameter, which is the signature Android requires for a
		// method named in a layout's onClick attribute. Both button listeners receive this dialog
		// instance.
		final Dialog tipDialog = new Dialog(activity, R.style.custom_dialog);
		View tipView = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);
		Button sureButton = (Button) tipView.findViewById(R.id.dialog_bt);
		OnClickListener sureBtListener = new InsuranceReserveListener(this, tipDialog);
		sureButton.setOnClickListener(sureBtListener);
		Button cancelButton = (Button) tipView.findViewById(R.id.dialog_bt_cancle);
		// The cancel button is made visible explicitly rather than relying on its state in the
		// shared dialog layout.
		cancelButton.setVisibility(View.VISIBLE);
		OnClickListener cancelListener = new AKeyOpenCoverDialogCancelListener(this, tipDialog);
		cancelButton.setOnClickListener(cancelListener);
		TextView contentView = (TextView) tipView.findViewById(R.id.dialog_content);
		contentView.setText("\n你确定要一键预约保险吗？\n");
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
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.datapush_lv_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.imgv_left);
				holder.monthView = (TextView) convertView.findViewById(R.id.datapush_item_tv_yearandmonth);
				holder.dayView = (TextView) convertView.findViewById(R.id.datapush_item_tv_day);
				holder.titleView = (TextView) convertView.findViewById(R.id.datapush_item_tv_content_title);
				// This runs only when a row is first inflated; recycled rows keep the icon hidden
				// because they all come from this adapter.
				holder.icon.setVisibility(View.GONE);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			AttendanceHistoryBean item = records.get(position);
			String ym = new SimpleDateFormat("yyyy/MM").format(item.getCreatedate());
			String d = new SimpleDateFormat("dd").format(item.getCreatedate());
			holder.dayView.setText(d);
			holder.monthView.setText(ym);
			holder.titleView.setText("一键预约保险");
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
