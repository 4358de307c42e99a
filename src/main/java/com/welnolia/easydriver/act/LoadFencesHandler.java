/*
 * Draws the fences from a lookup reply on the UI thread. Code 1 carries the JSON reply in msg.obj.
 * Each fence's points string is split into longitude and latitude, its trimmed name goes into
 * fenceList for later duplicate checks, and the fence is drawn. After that, an optional "poi"
 * intent extra in the same longitude,latitude form centres the map at zoom 17. Codes -1 and 0 only
 * show a toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.bean.GainAllFencesBean;
import com.welnolia.easydriver.bean.GainFenceBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 功能描述: 加载电子围栏数据
 */
class LoadFencesHandler extends Handler { 
	final ElectronicFenceAct activity;
	LoadFencesHandler(ElectronicFenceAct activity) { super(); this.activity = activity; }
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch(msg.what) {
		case -1:
			SessionStore.showToast(activity.activity, "数据请求失败，请稍后重试！", Toast.LENGTH_LONG).show();
			break;
		case 0:
			SessionStore.showToast(activity.activity, "网络请求失败，请稍后重试！", Toast.LENGTH_LONG).show();
			break;
		case 1:
			GainFenceBean[] fenceArray = JsonMapper.fromJson(msg.obj.toString(), GainAllFencesBean.class).getRet();
			int len = fenceArray.length;
			for(int i=0; i<len; i++) {
				String[] p = fenceArray[i].getPoints().split(",");
				// p[0]--经度 p[1]--纬度
				LatLng point = new LatLng(Double.parseDouble(p[1]), Double.parseDouble(p[0]));
				// Names are stored trimmed but drawn as received.
				activity.fenceList.add(fenceArray[i].getRegionname().trim());
				activity.drawFence(point, fenceArray[i].getRadius(), fenceArray[i].getRegionname());
			}
			String poi = activity.getIntent().getStringExtra("poi");
			// A null or blank extra leaves the map position unchanged here; the extra is read
			// again on every successful load.
			if(poi != null && !poi.trim().equals("")) {
				String[] p = poi.split(",");
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(p[1]), Double.parseDouble(p[0])), 17.0F);
				activity.baiduMap.setMapStatus(mapStatusUpdate);
			}
			break;
		default:
			break;
		}
	}
}
