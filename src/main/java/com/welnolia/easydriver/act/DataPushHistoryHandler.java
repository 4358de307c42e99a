/*
 * Acts on the history query result. -1 shows a failure toast, and 1 parses the stored response
 * into the list. arg1 tells a 16 query from a 17 query for the empty-result toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class DataPushHistoryHandler extends Handler {

	final DataPushShowHistoryAct activity;

	DataPushHistoryHandler(DataPushShowHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.loadingDialog.dismiss();
			SessionStore.showToast(activity.activity, "数据请求失败,请稍候重试！", Toast.LENGTH_LONG).show();
			break;
		case 1:
			activity.loadingDialog.dismiss();
			// The response comes from the shared request helper, not from the message, so it must
			// already hold the result of submitForm.
			String jsonString = activity.requestHelper.getResult();
			activity.items = activity.parseHistory(jsonString);
			activity.adapter.notifyDataSetChanged();
			if (msg.arg1 == 16) {
				if(activity.items == null){
					SessionStore.showToast(activity.activity, "当前暂无消息！", Toast.LENGTH_LONG).show();
				}else{
					// Only a non-null first load sets the static hasLoaded flag.
					DataPushShowHistoryAct.hasLoaded = true;
				}
				break;
			}
			if (msg.arg1 == 17) {
				if(activity.items == null){
					SessionStore.showToast(activity.activity, "未查询到消息！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		}
	}
}
