/*
 * Turns the outcome of background requests into UI feedback for the one-key records screen. A
 * message with what -1 is a failed request; what 1 means the reply text is waiting in the
 * activity's dataService, and arg1 picks how to read it. For arg1 17 it shows a toast chosen by
 * the integer "ret". For arg1 16 it parses "ret" as a JSON array of records, appends them to the
 * activity's list and refreshes its adapter.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AKeyRecordsHandler extends Handler {

	final AKeyOpenCoverRecordsActivity aKeyOpenCoverRecordsActivity;
	
	AKeyRecordsHandler(AKeyOpenCoverRecordsActivity aKeyOpenCoverRecordsActivity) {
		super();
		this.aKeyOpenCoverRecordsActivity = aKeyOpenCoverRecordsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			// The loading dialog is dismissed on both the failure and the success path, so it
			// never stays on screen after a reply.
			aKeyOpenCoverRecordsActivity.loadingDialog.dismiss();
			SessionStore.showToast(aKeyOpenCoverRecordsActivity.activity, "数据请求失败,请稍候重试！", Toast.LENGTH_LONG).show();
			
			break;
		case 1:
			aKeyOpenCoverRecordsActivity.loadingDialog.dismiss();
			// The reply comes from the activity's dataService rather than the message, so the
			// result must be stored there before the message is sent.
			String dataStr = aKeyOpenCoverRecordsActivity.dataService.getResult();
			
			// 17：预约保险请求
			if (msg.arg1 == 17) {
				// If the reply is not JSON or has no integer "ret", ret stays 0, which falls to
				// the default case and shows no toast.
				int ret = 0;
				try {
					JSONObject json = new JSONObject(dataStr);
					ret = json.getInt("ret");
				} catch (Exception e) {
					e.printStackTrace();
				}
				switch (ret) {
				case 1:
					SessionStore.showToast(aKeyOpenCoverRecordsActivity.activity, "预约保险成功，请注意接听4S店电话！", Toast.LENGTH_LONG).show();
					break;
				case -1:
					SessionStore.showToast(aKeyOpenCoverRecordsActivity.activity, "预约失败，请稍后重试！", Toast.LENGTH_LONG).show();
					break;
				case -39:
					SessionStore.showToast(aKeyOpenCoverRecordsActivity.activity, "您今天已经预约了保险！", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
			
			// 16：预约记录请求
			if(msg.arg1 == 16){
				try {
					JSONObject jsonObject = new JSONObject(dataStr);
					// A "ret" of at most one character is skipped. A missing "ret" throws
					// JSONException, which is caught, so the adapter refresh below still runs.
					if (jsonObject.getString("ret").length()>1) {
						JSONArray jsonArray = jsonObject.optJSONArray("ret");
						if (jsonArray != null) {
							for (int i = 0; i < jsonArray.length(); i++) {
								AttendanceHistoryBean records = JsonMapper.fromJson(jsonArray.getString(i), AttendanceHistoryBean.class);
								// Records are appended to whatever the list already holds.
								aKeyOpenCoverRecordsActivity.records.add(records);
							}
						}
						Log.e("testinfo", aKeyOpenCoverRecordsActivity.records.toString());
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				aKeyOpenCoverRecordsActivity.adapter.notifyDataSetChanged();
				// An empty list after a failed parse also shows the no-records toast.
				if (aKeyOpenCoverRecordsActivity.records.isEmpty()) {
					SessionStore.showToast(aKeyOpenCoverRecordsActivity.activity, "当前暂无一键预约记录！", Toast.LENGTH_LONG).show();
				}
			}
            break;
		default:
			break;
		}

	}
}
