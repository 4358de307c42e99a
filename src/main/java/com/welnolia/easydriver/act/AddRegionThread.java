/*
 * Uploads one new fence on a background thread and reports back through the activity's
 * fenceLoadHandler. It builds an AddRegionBean from the chosen point, radius and name, posts it as
 * JSON in the jsonQueryParam form field, and maps the reply to message codes 1, -1 or 0. On
 * success the message carries the same location, radius and name that were sent, so the handler
 * draws exactly what the server stored.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.bean.AddRegionBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 调用接口上传添加的电子围栏
 */
class AddRegionThread extends Thread {
	final ElectronicFenceAct activity;
	private final LatLng location;
	private final int radius;
	private final String name;
	AddRegionThread(ElectronicFenceAct activity, LatLng location, int radius, String name) { 
		super(); 
		this.activity = activity;
		this.location = location;
		this.radius = radius;
		this.name = name;
	}
	
	@Override
	public void run() {
		// The action name "addRegion" fills the last placeholder of the URL template, after host
		// and port.
		String realUrl = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort, "addRegion");
		FormRequest formRequest = new FormRequest();
		AddRegionBean addRegionBean = new AddRegionBean();
		addRegionBean.setAutoid(activity.userName);
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		addRegionBean.setCreatedate(formater.format(new Date()));
		// Points are sent longitude first, e.g. "116.40,39.90"; the loading side splits on the
		// comma and swaps them back into latitude, longitude order.
		addRegionBean.setPoints(location.longitude+","+location.latitude);
		addRegionBean.setRadius(radius);
		addRegionBean.setRegionname(name.trim());
		addRegionBean.setCreateuser(SessionStore.loadUserInfo((Context) activity.activity, (String) null).getUserId());
		String url = JsonMapper.toJson(addRegionBean);
		NameValuePair[] params = {new NameValuePair("jsonQueryParam", url)};
		// A return of 1 means the request went through; only then is the body read with getResult.
		int result = formRequest.submitForm(realUrl, params);
		if(result == 1) {
			String res = formRequest.getResult();
			try {
				JSONObject obj = new JSONObject(res);
				int ret = obj.getInt("ret");
				// A server ret of 1 means the fence was stored; any other value becomes -1, which
				// the handler shows as an add failure.
				if(ret == 1) {
					Message msg = new Message();
					msg.what = 1;
					msg.obj = location;
					Log.i("act", "point1="+location);
					Bundle bundle = new Bundle();
					bundle.putInt("r", radius);
					bundle.putString("name", name);
					msg.setData(bundle);
					// run executes off the UI thread, so the result goes through the handler
					// instead of touching views here.
					activity.fenceLoadHandler.sendMessage(msg);
				} else {
					activity.fenceLoadHandler.sendEmptyMessage(-1);
				}
			} catch (JSONException e) {
				// If the JSON cannot be parsed, 0 is sent, as for a failed request.
				e.printStackTrace();
				activity.fenceLoadHandler.sendEmptyMessage(0);
			}
		} else {
			activity.fenceLoadHandler.sendEmptyMessage(0);
		}
	}
}
