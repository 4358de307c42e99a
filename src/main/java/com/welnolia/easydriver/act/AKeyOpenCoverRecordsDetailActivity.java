/*
 * Shows one record's title, date and comment text, taken from the starting Intent's "title",
 * "maintaindate" and "comments" extras. onCreate only locates the views and sets the header; the
 * text is filled in onResume.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;

public class AKeyOpenCoverRecordsDetailActivity extends BaseActivity {

	FormRequest dataService;
	private TextView contentView;
	private TextView sendTimeView;
	private TextView titleView;
	private TextView titleTextView;
	private TextView urlView;
	private String maintainDate;
	private String title;
	private String comments;
	private String typeKey = ServerConfig.TYPE_KEY;
	private String queryContentKey = "queryContent";
	
	private Handler handler = new CoverRecordDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_records_detail);
		titleView = (TextView) findViewById(R.id.tv_name);
		// Fixed header text, the same whichever record is shown.
		titleView.setText("详细信息");
		titleTextView = (TextView) findViewById(R.id.insurance_records_detail_title);
		contentView = (TextView) findViewById(R.id.insurance_records_detail_content);
		urlView = (TextView) findViewById(R.id.insurance_records_detail_url);
		sendTimeView = (TextView) findViewById(R.id.insurance_records_detail_sendtime);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Read on every resume, so the views are refilled from the same Intent each time the
		// screen returns to the foreground. A missing extra makes getStringExtra return null.
		Intent data = this.getIntent();
		title = data.getStringExtra("title");
		maintainDate = data.getStringExtra("maintaindate");
		comments = data.getStringExtra("comments");
		titleTextView.setText(title);
		sendTimeView.setText(maintainDate);
		contentView.setText(comments);
	}

}
