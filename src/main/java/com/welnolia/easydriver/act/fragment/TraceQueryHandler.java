/*
 * Turns the GIS query result into a trace screen: for what 18 it builds per-point coordinate
 * strings and speed styles from the list and starts DetailedTraceShowAct, and for any other what
 * it shows a long no-record toast. The loading dialog is dismissed on every path.
 */
package com.welnolia.easydriver.act.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.act.DetailedTraceShowAct;
import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;

class TraceQueryHandler extends Handler{

	final ChooseTimeFragment fragment;
	TraceQueryHandler(ChooseTimeFragment fragment){
		this.fragment=fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 18){
			ArrayList<BGisreport> gisList = (ArrayList<BGisreport>) msg.obj;
			String[] polylineStrings=new String[gisList.size()];
			int[] speedlines=new int[gisList.size()];
			
			for (int i = 0; i < polylineStrings.length; i++) {
				BGisreport bGisreport = gisList.get(i);
				double latitude;
				// Baidu coordinates are preferred; a zero value falls back to the raw field
				// divided by 100, so a raw latitude of 3990 becomes 39.9.
				if(bGisreport.getBaiduLatitude() != 0){
					latitude = bGisreport.getBaiduLatitude();
				}else{
					latitude = bGisreport.getLatitude()/100.0;
				}
				double longitude;
				if(bGisreport.getBaiduLongitude() != 0){
					longitude = bGisreport.getBaiduLongitude();
				}else{
					longitude = bGisreport.getLongitude()/100.0;
				}
				// Each polyline entry is latitude and longitude joined by one space, in list
				// order; speedlines holds the matching speed style at the same index.
				String str = latitude+" "+longitude;
				polylineStrings[i]=str;
				speedlines[i]=bGisreport.getSpeedstyle();
			}
				
				Intent intent = new Intent(fragment.traceActivity,DetailedTraceShowAct.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isShowCollectionBtn",false);
				intent.putExtra("showPolyline", polylineStrings);
				intent.putExtra("speedstyles", speedlines);
				//启动行驶轨迹回顾
				if(gisList.size()>1){
					// The full report list is passed only when there are at least two points.
					intent.putExtra("BGisreports", gisList);
				}

				// Without network the trace screen is not started; the user gets a short toast
				// instead.
				if(NetworkUtil.isNetworkAvailable( fragment.traceActivity)){
					fragment. loadingDialog.dismiss();
					fragment.startActivity(intent);
				}else{
					fragment. loadingDialog.dismiss();
					 SessionStore.showToast( fragment.traceActivity, "网络不可用，请连接网络",Toast.LENGTH_SHORT).show();
				}
		}else{
			fragment. loadingDialog.dismiss();
			SessionStore.showToast( fragment.traceActivity, "没有查询到该时刻的记录！", Toast.LENGTH_LONG).show();
		}
	}

}
