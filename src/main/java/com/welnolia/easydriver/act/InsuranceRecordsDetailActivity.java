/*
 * Shows the details of one insurance record, passed in as string extras on the launching Intent.
 * onCreate only finds the views and sets the header text. onResume reads every extra each time the
 * activity returns to the foreground, then fills the title, send time and content views from the
 * title, createdDate and comments extras.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

/**
 * 保险详细信息
 */
public class InsuranceRecordsDetailActivity extends BaseActivity {
	private TextView nameView;
	private TextView titleView;
	private TextView contentView;
	private TextView urlView;
	private TextView sendTimeView;
	private String queryKey = ServerConfig.hostKey;
	private String queryContent = "queryContent";
	FormRequest apiClient;

	private String title;
	private String content;
	private String date;
	private String beginDate;
	private String endDate;
	private String insuranceCorp;
	private String insuranceId;
	private String insuranceState;
	private String operatorName;
	private String operatorTel;
	private String serviceTel;
	private String insuranceNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_records_detail);
		// 标题
		nameView = (TextView) findViewById(R.id.tv_name);
		nameView.setText("详细信息");
		// 标题
		titleView = (TextView) findViewById(R.id.insurance_records_detail_title);
		// 内容
		contentView = (TextView) findViewById(R.id.insurance_records_detail_content);
		// 链接
		urlView = (TextView) findViewById(R.id.insurance_records_detail_url);
		// 发送时间
		sendTimeView = (TextView) findViewById(R.id.insurance_records_detail_sendtime);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Extras are read again on every resume, so the views always show the current Intent.
		Intent i = getIntent();
		// A missing extra gives null, and TextView shows a null text as empty.
		title = i.getStringExtra("title");
		content = i.getStringExtra("comments");
		date = i.getStringExtra("createdDate");

		// These keys must match exactly the ones the sender used. Only title, content and date are
		// put into views; the rest are kept in fields.
		beginDate = i.getStringExtra("beginDate");
		endDate = i.getStringExtra("endDate");
		insuranceCorp = i.getStringExtra("insurancecorp");
		operatorName = i.getStringExtra("operatorname");
		operatorTel = i.getStringExtra("operatortel");
		serviceTel = i.getStringExtra("servicetel");
		insuranceState = i.getStringExtra("insurancecestate");
		insuranceId = i.getStringExtra("insuranceid");
		insuranceNumber = i.getStringExtra("insuranceunumber");
		titleView.setText(title);
		sendTimeView.setText(date);
		contentView.setText(content);
	}

	/**
	 * The handler is built with this activity while the object is being constructed, before
	 * onCreate runs.
	 */
	private Handler handler = new InsuranceDetailHandler(this);
}
