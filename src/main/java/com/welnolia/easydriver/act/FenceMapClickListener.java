/*
 * Turns the next map tap into a fence location: when addingFence is set, the flag is cleared
 * before the add dialog opens, so one request gives one dialog. POI taps return false, so they are
 * not consumed.
 */
package com.welnolia.easydriver.act;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 功能描述: 添加围栏地图点击处理
 */
class FenceMapClickListener implements BaiduMap.OnMapClickListener{
	final ElectronicFenceAct activity;
	FenceMapClickListener(ElectronicFenceAct activity) { this.activity = activity; }
	
	@Override
	public void onMapClick(LatLng point) {
		if(activity.addingFence) {
			activity.addingFence = false;
			activity.showAddFenceDialog(point);
		}
	}
	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}
}
