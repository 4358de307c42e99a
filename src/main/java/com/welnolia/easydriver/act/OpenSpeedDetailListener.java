/*
 * Opens SpeedDetailActivity for one trip row, passing as extras the trip id, the adapter's
 * selected date, and the row's places, times and sudden speed-up, speed-down and wheel values.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;

import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;

import java.util.Date;

/**
 * 打开分速详情
 */
class OpenSpeedDetailListener implements View.OnClickListener {
	private final int position;
	private final TraceListAdapter adapter;

	OpenSpeedDetailListener(TraceListAdapter traceListAdapter,int position) {
		this.adapter = traceListAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// With no selected date, now is used and stored back on the adapter, so later clicks send
		// that same date.
		if(adapter.selectedDate ==null){
			adapter.selectedDate = new Date();
		}
		Intent intent = new Intent(adapter.context,
				SpeedDetailActivity.class);
		// position is fixed when getView attaches this listener, so it must still index the same
		// trip in traceList at click time.
		intent.putExtra("driveturnid", adapter.traceList
				.get(position).getDriveturnid());
		intent.putExtra("selectedDate", adapter.selectedDate);
		intent.putExtra("startplace", adapter.traceList
				.get(position).getBeginPoint());
		intent.putExtra("endplace", adapter.traceList
				.get(position).getEndPoint());
		intent.putExtra("startdate", adapter.traceList
				.get(position).getBeginTime());
		intent.putExtra("enddate", adapter.traceList
				.get(position).getEndTime());
		intent.putExtra("speeddown", adapter.traceList
				.get(position).getSuddenspeeddown());
		intent.putExtra("speedup", adapter.traceList
				.get(position).getSuddenspeedup());
		intent.putExtra("wheel", adapter.traceList
				.get(position).getSuddenwheel());
		// 启动分速详情
		adapter.context.startActivity(intent);
	}
}
