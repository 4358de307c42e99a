/*
 * Fills the five speed-band labels from the speed statistics held by activity.speedRecorder when
 * message 1 arrives, then calls activity.startWatchThread(). The "ret" field is mapped to
 * CarInteractiveResultBean, and each band shows its mileage and fuel per 100 km through
 * formatSpeed. An empty body, message 18 and message -1 each dismiss the loading dialog and show a
 * toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.CarInteractiveResultBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

class CarInteractiveHandler extends Handler {
	final CarInteractiveActivity activity;

	CarInteractiveHandler(CarInteractiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String json;
		switch (msg.what) {
		case 1:
			 json = activity.speedRecorder.getResult();

			// A missing or empty body dismisses the dialog and returns without starting the watch
			// thread.
			if (json != null && !json.equals("")) {
				try {
					JSONObject result = new JSONObject(json);
					String ret_json = result.getString("ret");
					// getString throws instead of returning null for a missing key, so a missing
					// ret ends up in the catch below.
					if (ret_json != null) {
						CarInteractiveResultBean resultBean = JsonMapper
								.fromJson(ret_json,
										CarInteractiveResultBean.class);
						this.activity.overSpeedTv
								.setText("超速行驶"
										+ activity
												.formatSpeed(resultBean
														.getOverspeedmil())
										+ "公里,平均百公里耗油"
										+ activity
												.formatSpeed(resultBean
														.getOverspeedoil100())
										+ "L;");
						this.activity.highSpeedTv
								.setText("高速行驶"
										+ activity.formatSpeed(resultBean
												.getHighspeedmil())
										+ "公里,平均百公里耗油"
										+ activity
												.formatSpeed(resultBean
														.getHighspeedoil100())
										+ "L;");
						this.activity.middleSpeedTv
								.setText("中速行驶"
										+ activity.formatSpeed(resultBean
												.getMidspeedmil())
										+ "公里,平均百公里耗油"
										+ activity
												.formatSpeed(resultBean
														.getMidspeedoil100())
										+ "L;");
						this.activity.slowSpeedTv
								.setText("低速行驶"
										+ activity.formatSpeed(resultBean
												.getLowspeedmil())
										+ "公里,平均百公里耗油"
										+ activity
												.formatSpeed(resultBean
														.getLowspeedoil100())
										+ "L;");
						this.activity.slowerSpeedTv.setText("怠速耗油:"
								+ activity.formatSpeed(resultBean.getIdleoil())
								+ "L。");
					} else {
						activity.loadingDialog.dismiss();
						SessionStore.showToast(activity, "操作失败，请稍候重试！", Toast.LENGTH_LONG).show();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Also reached after a JSON error, so the watch thread starts even when the labels
				// were not filled; this path does not dismiss the loading dialog.
				activity.startWatchThread();
			} else {
				activity.loadingDialog.dismiss();
				SessionStore.showToast(activity, "操作失败，请稍候重试！", Toast.LENGTH_LONG).show();
				return;
			}
			break;
		case 18://用户未绑定车辆
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "未获取车辆信息...", Toast.LENGTH_LONG).show();
			break;
		case -1:
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "操作失败，请稍候重试！", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
