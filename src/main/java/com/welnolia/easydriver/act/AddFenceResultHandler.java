/*
 * Shows the outcome of an add-fence upload on the UI thread: -1 means the server refused the
 * fence, 0 means the request or its parsing failed, and 1 means success. On success it reads the
 * location from msg.obj and the radius and name from the bundle, records the name so the same name
 * is rejected on a later add, and draws the fence.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 功能描述: 添加电子围栏结果处理handler
 */
class AddFenceResultHandler extends Handler {
	final ElectronicFenceAct activity;
	AddFenceResultHandler(ElectronicFenceAct activity) { super(); this.activity = activity; }
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The loading dialog is dismissed first for every code, including unknown ones, so it
		// never stays up after a reply.
		activity.loadingDialog.dismiss();
		switch(msg.what) {
		case -1:
			SessionStore.showToast(activity.activity, "添加电子围栏失败，请稍后重试！", Toast.LENGTH_LONG).show();
			break;
		case 0:
			SessionStore.showToast(activity.activity, "网络请求失败，请稍后重试！", Toast.LENGTH_LONG).show();
			break;
		case 1:
			SessionStore.showToast(activity.activity, "添加电子围栏成功！", Toast.LENGTH_LONG).show();
			LatLng point2 = (LatLng) msg.obj;
			Log.i("act", "point2="+point2);
			Bundle bundle = msg.getData();
			int r2 = bundle.getInt("r");
			String name = bundle.getString("name");
			activity.fenceList.add(name);
			activity.drawFence(point2, r2, name);
			break;
		default:
			break;
		}
	}
}
