/*
 * Shows the emergency phone numbers once the list request returns. On code 1 it reads the reply
 * body from requestHelper, walks the "ret" array and writes each non-empty phone to the field for
 * its rank, rank 1 to telephone1View and rank 2 to telephone2View. On -1 it shows a failure toast.
 * The loading dialog is dismissed only for -1 and 1.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.EmergencyRescueBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 获取显示电话信息
 */
class PhoneListHandler extends Handler {
	final EmergencyRescueAct activity;
	PhoneListHandler(EmergencyRescueAct activity) { super(); this.activity = activity; }

	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		switch(msg.what){
		case -1:// 获取数据失败
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity, "获取数据失败，请稍候重试！", Toast.LENGTH_LONG).show();
			break;
		case 1:// 获取数据成功
			activity.loadingDialog.dismiss();
			String res = activity.requestHelper.getResult();
			try {
				JSONObject jsonObj = new JSONObject(res);
				JSONArray jsonArray = jsonObj.getJSONArray("ret");
				// An empty array only prompts the user to edit; the text fields keep their
				// contents.
				if(jsonArray.length() == 0) {
					SessionStore.showToast(activity.activity, "暂无电话号码,点击进行编辑！", Toast.LENGTH_LONG).show();
				} else {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject obj = jsonArray.getJSONObject(i);
						EmergencyRescueBean phonecallbean = JsonMapper.fromJson(obj.toString(), EmergencyRescueBean.class);
						// phoneData and status are overwritten for each entry, so after the loop
						// they hold the last entry's values.
						activity.phoneData = phonecallbean.getPhone();
						activity.status = phonecallbean.getRank();
						if(activity.phoneData != null && !activity.phoneData.equals("")) {
							// Ranks other than 1 and 2 are ignored; if two entries share a rank,
							// the later one wins.
							switch (activity.status) {
							case 1:
								activity.telephone1View.setText(activity.phoneData);
								break;
							case 2:
								activity.telephone2View.setText(activity.phoneData);
							default:
								break;
							}
						}
					}
				}
			} catch (JSONException e) {
				// A malformed reply is only logged; fields set before the error stay as they are.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
