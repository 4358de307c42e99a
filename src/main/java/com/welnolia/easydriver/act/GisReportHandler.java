/*
 * Turns a GIS point list delivered with code 17 into map extras and opens DetailedTraceShowAct, or
 * shows a toast when there is no data or no network. The list arrives in msg.obj and the trip id
 * arrives in the message data, both set by GisReportTask. The handler formats
 * activity.selectedDate, which that task fills in when it is null, and it closes
 * activity.loadingDialog on every path.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * gis上报响应
 */
class GisReportHandler extends Handler {
	private final DrivingTraceInfoActivity activity;

	GisReportHandler(DrivingTraceInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 17) {
			@SuppressWarnings("unchecked")
			ArrayList<BGisreport> aArrayList = (ArrayList<BGisreport>) msg.obj;
			int length = aArrayList.size();

			String[] polyline = null;
			int[] speedstyles = null;

			// A single point gets arrays of length two so the copy below can make a two-point
			// line; an empty list cannot reach here because the task only sends 17 with at least
			// one point.
			if (length == 1) {
				polyline = new String[2];
				speedstyles = new int[2];
			} else {
				polyline = new String[length];
				speedstyles = new int[length];
			}

			for (int i = 0; i < length; i++) {
				BGisreport bGisreport = aArrayList.get(i);
				// A nonzero Baidu coordinate wins; otherwise the raw value is divided by 100, so a
				// raw latitude of 3990.0 becomes 39.9.
				double lat = bGisreport.getBaiduLatitude() != 0 ? bGisreport
						.getBaiduLatitude() : (bGisreport.getLatitude() / 100);
				double lng = bGisreport.getBaiduLongitude() != 0 ? bGisreport
						.getBaiduLongitude() : (bGisreport.getLongitude() / 100);
				// Each entry is latitude and longitude separated by one space, and it sits at the
				// same index as its speed style.
				polyline[i] = lat + " " + lng;
				speedstyles[i] = bGisreport.getSpeedstyle();
			}

			// 仅有一个点时复制该点，以便绘制线段
			if (length == 1) {
				if (polyline[0] != null) {
					polyline[1] = polyline[0];
					speedstyles[1] = speedstyles[0];
				}
			}

			Intent it = new Intent(activity, DetailedTraceShowAct.class);
			it.putExtra("classname", "DrivingTraceInfoActivity");
			// HH is the 24-hour clock, so afternoon times stay apart from morning ones.
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			if (activity.selectedDate == null) {
				it.putExtra("collection_date", formatter.format(new Date()));
			} else {
				it.putExtra("collection_date",
						formatter.format(activity.selectedDate));
			}
			String driveturnId = msg.getData().getString("driveturnId");
			it.putExtra("driveturnId", driveturnId);
			it.putExtra("driveTrace", true);
			it.putExtra("showPolyline", polyline);
			it.putExtra("speedstyles", speedstyles);
			// The raw point list is attached only when there are two or more points.
			if(aArrayList.size() > 1){
				it.putExtra("BGisreports", aArrayList);// 传入gis坐标点
			}
			// The dialog is dismissed on both paths, and on the no-data branch below.
			if (NetworkUtil.isNetworkAvailable(activity)) {
				activity.loadingDialog.dismiss();
				activity.startActivity(it);
			} else {
				activity.loadingDialog.dismiss();
				SessionStore.showToast(activity, "网络不可用,请连接网络",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "没有查询到该行程中的位置信息",
					Toast.LENGTH_SHORT).show();
		}
	}

}
