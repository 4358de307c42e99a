/*
 * Screen for looking up driving traces: it sets its title, closes on the back button, and reports
 * page open and close to StatisticalModel on resume and pause.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.welnolia.easydriver.request.StatisticalModel;

/**
 * 历史轨迹展示界面
 */
public class DrivingTraceActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drive_trace);
		TextView titleTV = (TextView) findViewById(R.id.tv_name);
		titleTV.setText("\u8f68\u8ff9\u67e5\u8be2");

	}
	
	/*
	 * 返回按钮
	 */
	public void clickBack(View v) {
		finish();
	}

	/**
	 * 进入界面打点-时间统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A new StatisticalModel is made on each resume and pause, so the open and close reports
		// bracket the time the page is in front.
		StatisticalModel model = new StatisticalModel(this);
		model.reportPageOpen();
	}

	/**
	 * 离开界面打点-时间统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		StatisticalModel model = new StatisticalModel(this);
		model.reportPageClose();
	}
}
