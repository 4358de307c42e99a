/*
 * Shows the user's insurance records in a list and offers a one-click insurance booking. onCreate
 * attaches an adapter that reads the shared records list, then starts a background load thread
 * while the loading dialog is shown. The results come back through the handler. A tap on a row
 * goes to the item click listener, and fetchRecordDetail starts a reservation thread for one
 * record id in the same way. ClickInsurance builds a confirm dialog and passes the activity and
 * the dialog to both button listeners.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 保险记录
 */
public class InsuranceRecordsActivity extends BaseActivity {
	private ListView recordsListView;
	RecordsAdapter adapter;
	private final int requestCodeA = 16;
	private final int requestCodeB = 17;
	String hostKey = ServerConfig.hostKey;
	String portKey = ServerConfig.portKey;
	String urlKey = ServerConfig.urlKey;
	/**
	 * The adapter reads this list directly, and it starts empty, so the list shows no rows until
	 * the load thread's results arrive.
	 */
	ArrayList<BInsuranceinfo> records = new ArrayList<BInsuranceinfo>();
	FormRequest apiClient;
	// 返回数据
	Handler handler = new InsuranceRecordsHandler(this);

	// item点击事件
	AdapterView.OnItemClickListener itemClickListener = new InsuranceRecordItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_records);
		// The client is created before loadRecords runs, so it exists by the time the load thread
		// starts.
		this.apiClient = new FormRequest();
		// 数据——获取数据列表
		recordsListView = (ListView) findViewById(R.id.insurance_records_lv);
		// 列表适配器
		adapter = new RecordsAdapter();
		recordsListView.setAdapter(adapter);
		// 数据——item点击响应，数据详情
		recordsListView.setOnItemClickListener(itemClickListener);

		// This call is in onCreate, so the list loads once each time the activity is created, not
		// each time it comes back to the foreground.
		loadRecords(null, null);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 获取保险记录列表
	 * 
	 * @param bDate
	 * @param eDate
	 */
	private void loadRecords(Date bDate, Date eDate) {
		// The dialog is shown before the thread starts and stays up while the request runs; this
		// method never dismisses it.
		loadingDialog.show();
		InsuranceRecordsLoadThread thread = new InsuranceRecordsLoadThread(this);
		thread.start();
	}

	/**
	 * 获取预订记录
	 * 
	 * @param receiverecordid
	 */
	final void fetchRecordDetail(String receiverecordid) {
		// Same pattern as loadRecords: the dialog is shown first, then a thread is started for the
		// given record id, and this method does not dismiss the dialog.
		loadingDialog.show();
		InsuranceReservationThread thread = new InsuranceReservationThread(this, receiverecordid);
		thread.start();
	}

	/**
	 * 一键预订保险
	 * @param view
	 */
	public void ClickInsurance(View view){
		// The dialog is final so that the same instance can be handed to both the OK and the
		// cancel listener.
		final Dialog edDialog = new Dialog(activity, R.style.custom_dialog);
		View viewD = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);
		Button okButton = (Button) viewD.findViewById(R.id.dialog_bt);
		okButton.setOnClickListener(new InsuranceBookClickListener(this,edDialog));
		Button btnCancle = (Button) viewD.findViewById(R.id.dialog_bt_cancle);
		// The cancel button is made visible here, so this dialog offers both confirm and cancel
		// whatever the layout's default for that button is.
		btnCancle.setVisibility(View.VISIBLE);
		btnCancle.setOnClickListener(new InsuranceDialogCancelListener(this,edDialog));
		
		TextView contentView = (TextView) viewD.findViewById(R.id.dialog_content);
		contentView.setText("\n你确定要一键预约保险吗？\n");
		contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		edDialog.setContentView(viewD);
		edDialog.show();
	}

	/**
	 * getCount treats a null list as empty, but getItem and getView index the list directly, so
	 * every position they receive must be below getCount.
	 */
	class RecordsAdapter extends BaseAdapter {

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
			// The id is just the position, so an id does not follow its record when a reload
			// changes the order.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A row view is inflated only when no recycled view is given; reused rows get their
			// views from the ViewHolder stored in the tag, so findViewById runs only for new rows.
			if (null == convertView) {
				vh = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.datapush_lv_item, null);
				vh.icon = (ImageView) convertView.findViewById(R.id.imgv_left);
				vh.yearAndMonth = (TextView) convertView.findViewById(R.id.datapush_item_tv_yearandmonth);
				vh.day = (TextView) convertView.findViewById(R.id.datapush_item_tv_day);
				vh.title = (TextView) convertView.findViewById(R.id.datapush_item_tv_content_title);
				// The left icon is hidden once, when the row is created; recycled rows keep that
				// state.
				vh.icon.setVisibility(View.GONE);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			
			BInsuranceinfo record = records.get(position);
			// The created date fills two texts: a four-digit year and a two-digit month joined by
			// a slash, and a separate two-digit day.
			SimpleDateFormat fyearandmon = new SimpleDateFormat("yyyy/MM");
			// Every field of the record is logged on each bind, so this runs whenever a row
			// scrolls into view.
			Log.i("123",
					"Begindate:" + record.getBegindate() + "，Createddate()：" + record.getCreateddate() + ",getEnddate()："
							+ record.getEnddate() + ",Insurancecorp()：" + record.getInsurancecorp() + ",Insuranceid()："
							+ record.getInsuranceid() + ",Insurancestate()：" + record.getInsurancestate()
							+ ",Operatorname()：" + record.getOperatorname() + ",Operatortel()：" + record.getOperatortel()
							+ ",getServicetel()：" + record.getServicetel());
			String tvyearandmon = fyearandmon.format(record.getCreateddate());
			SimpleDateFormat fday = new SimpleDateFormat("dd");
			String day = fday.format(record.getCreateddate());
			vh.day.setText(day);
			vh.yearAndMonth.setText(tvyearandmon);
			// Every row shows the same fixed title; the record's own fields appear only in the log
			// above.
			vh.title.setText("汽车保险");
			return convertView;
		}

		class ViewHolder {
			public ImageView icon;
			public TextView title;
			public TextView day;
			public TextView yearAndMonth;
		}
	}
	
}
