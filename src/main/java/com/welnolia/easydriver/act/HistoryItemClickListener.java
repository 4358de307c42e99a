/*
 * Opens the detail screen for a tapped reservation history row. It passes the source class name, a
 * fixed title, the record's creation date formatted as yyyy-MM-dd, and its comments as intent
 * extras.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;

import java.text.SimpleDateFormat;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	final AKeyReservationHistoryAct activity;

	HistoryItemClickListener(AKeyReservationHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				AttendanceHistoryDetailAct.class);
		intent.putExtra("classname", "AKeyReservationHistoryAct");
		// position indexes records directly, so the list must be in the same order as the
		// adapter's rows.
		AttendanceHistoryBean record = activity.records.get(position);
		intent.putExtra("title", "预约保养记录");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// getCreatedate must return a value SimpleDateFormat.format accepts; a null date throws
		// here.
		intent.putExtra("maintaindate", sdf.format(record.getCreatedate()));
		intent.putExtra("comments",
				record.getComments());
		activity.startActivity(intent);
	}
}
