/*
 * Opens AKeyOpenCoverRecordsDetailActivity for the tapped record, passing a fixed title, the
 * record's creation date and its comments as extras.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;

import java.text.SimpleDateFormat;

// 点击跳转到记录详情Activity
class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final AKeyOpenCoverRecordsActivity activity;

	RecordItemClickListener(AKeyOpenCoverRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				AKeyOpenCoverRecordsDetailActivity.class);
		// position indexes activity.records directly, so that list must match the adapter's row
		// order.
		AttendanceHistoryBean record = activity.records.get(position);
		intent.putExtra("title", "一键预约保险");
		// The date is passed as a yyyy-MM-dd string, not as a Date, so getCreatedate() must return
		// a value.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		intent.putExtra("maintaindate", sdf.format(record.getCreatedate()));
		intent.putExtra("comments", record.getComments());
		activity.startActivity(intent);
	}
}
