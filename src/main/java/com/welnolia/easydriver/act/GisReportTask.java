/*
 * Looks up the GIS points and speed styles of one trip, chosen by its list position, for
 * activity.selectedDate and posts the outcome to the given handler. The message starts as 16. It
 * becomes 17, carrying the point list in obj, only when the request returns 1, parsing reports
 * error number 1 and points remain after filtering. The trip id is attached in both cases.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.bean.bussinessbean.TraceSimpleBean;
import com.welnolia.easydriver.request.GisreportRequest;

import java.util.Date;

/**
 * gis线程
 */
class GisReportTask implements Runnable {
	private final DrivingTraceInfoActivity activity;
	private final int position;
	private final Handler handler;

	GisReportTask(DrivingTraceInfoActivity activity, int position,
			Handler handler) {
		this.activity = activity;
		this.position = position;
		this.handler = handler;
	}

	@Override
	public void run() {
		GisreportRequest req = new GisreportRequest();
		String driveturnId = ((TraceSimpleBean) activity.adapter
				.getItem(position)).getDriveturnid();
		// A missing date is filled with now and written back to the activity, so the handler later
		// formats this same date.
		if (activity.selectedDate == null) {
			activity.selectedDate = new Date();
		}
		int result = req.findGisreportAndSpeedStyle(activity.userId,
				driveturnId, activity.selectedDate);

		Message msg = new Message();
		msg.what = 16;
		// 用 Message对象的obj属性来暂时保存 查询到的数据
		if (result == 1) {
			ResultBean<BGisreport> aBean = req.parseList(BGisreport.class);
			if (aBean != null && aBean.getErrorNum() == 1) {
				// Points are filtered before the size check, so a list that the filter empties is
				// reported as no data.
				GisreportRequest.dropPointsWithoutPosition(aBean.getRet());
			}
			if (aBean != null && aBean.getErrorNum() == 1
					&& aBean.getRet().size() > 0) {
				msg.obj = aBean.getRet();
				msg.what = 17;
			}
		}
		Bundle bd = new Bundle();
		bd.putString("driveturnId", driveturnId);
		msg.setData(bd);
		handler.sendMessage(msg);
	}

}
