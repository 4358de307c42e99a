/*
 * Shows one attendance record passed in by the launching Intent. onCreate inflates the layout and
 * binds the detail TextViews. onResume reads the "title", "maintaindate" and "comments" extras and
 * writes them into those views, so the text is refreshed each time the screen comes to the front.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class AttendanceHistoryDetailAct extends BaseActivity {
	private TextView titleView;
	private TextView detailTitleView;
	private TextView detailContentView;
	private TextView sendTimeView;
	private String title;
	private String maintainDate;
	private String comments;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance_detail);
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("详细信息");
		detailTitleView = (TextView) findViewById(R.id.attendance_detail_title);
		detailContentView = (TextView) findViewById(R.id.attendance_detail_content);
		sendTimeView = (TextView) findViewById(R.id.attendance_detail_sendtime);
	}
	/*-
	 * @category onStart : 重新启动时 先调用onStart 再调用onResume
	 */
	@Override
	protected void onStart() {
		super.onStart();
	}
	/*-
	 * @category onResume : 启动后 或 重新启动后 调用
	 * @category Intent : 此方法 接收 启动此activity传递过来的参数
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();
		// The extras are read from getIntent() again on every resume, so the views always show
		// what the launching Intent carried.
		title = intent.getStringExtra("title");
		maintainDate = intent.getStringExtra("maintaindate");
		comments = intent.getStringExtra("comments");
		detailTitleView.setText(title);
		sendTimeView.setText(maintainDate);
		// The two leading tabs indent the first line of the content paragraph. By Java string
		// concatenation, a missing comments extra appears as the text "null" after them.
		detailContentView.setText("\t\t" + comments);
	}
}
