/*
 * Handles the speed-detail request result for the trace list. On code 1 it reads the raw response
 * from adapter.requester, maps its ret field into a GainSpeedDetailedResultBean and fills the
 * popup; on -1 it shows a failure toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分速详情响应
 */
class SpeedDetailHandler extends Handler {
	private final TraceListAdapter adapter;

	SpeedDetailHandler(TraceListAdapter traceListAdapter) {
		this.adapter = traceListAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dialog closes for every what value, including the ones the switch ignores.
		adapter.loadingDialog.dismiss();
		switch (msg.what) {
		case 1:
			// The popup is shown before it is filled because showPopup creates its views on first
			// use, and fillPopupData writes nothing while popupWindow is null.
			adapter.showPopup();
			String result = adapter.requester.getResult();
			try {
				JSONObject object = new JSONObject(result);
				String ret = object.getString("ret");

				GainSpeedDetailedResultBean gainSpeedDetailedResultBean = JsonMapper
						.fromJson(ret, GainSpeedDetailedResultBean.class);
				adapter.fillPopupData(gainSpeedDetailedResultBean);
			} catch (JSONException e) {
				SessionStore.showToast(adapter.context, "数据解析异常!",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			break;
		case -1:
			SessionStore.showToast(adapter.context, "数据请求失败，请稍候重试!",
					Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
