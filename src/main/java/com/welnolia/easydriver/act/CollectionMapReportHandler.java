/*
 * Turns the fetched location reports into point strings and has the activity draw them as a route.
 * It shows a toast when no report is usable or when the request failed.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;

class CollectionMapReportHandler extends Handler {

	final CollectionMapAct activity;

	CollectionMapReportHandler(CollectionMapAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch (msg.what) {
		case 291:
			ArrayList<BGisreport> list = (ArrayList<BGisreport>) msg.obj;
			int length = list.size();
			ArrayList<String> points = new ArrayList<String>();
			for (int i = 0; i < length; i++) {
				BGisreport br = list.get(i);
				// A report is skipped when either axis has neither a non-zero Baidu value nor a
				// raw value.
				if ((br.getBaiduLatitude() == 0.0 && br.getLatitude() == null)
						|| (br.getBaiduLongitude() == 0.0 && br.getLongitude() == null)) {
					continue;
				}
				// Without a Baidu position, fall back to the raw coordinate divided by 100
				double latitude = br.getBaiduLatitude() == 0.0 ? br.getLatitude() / 100 : br.getBaiduLatitude();
				double longitude = br.getBaiduLongitude() == 0.0 ? br.getLongitude() / 100 : br.getBaiduLongitude();
				// Each point is the two numbers joined by one space, so 31.12345 and 121.5 give
				// "31.12345 121.5".
				String pointString = latitude + " " + longitude ;
				points.add(pointString);
			}
			String[] pointsArray = points.toArray(new String[points.size()]);
			if (pointsArray == null || pointsArray.length == 0) {
				// This branch runs when every report was skipped, because the fetch posts 291 only
				// for a non-empty list.
				SessionStore.showToast(activity.activity, "暂无收藏信息!", 500).show();
			} else {
				if(pointsArray.length > 0){
					activity.drawRoute(pointsArray);
				}
			}
			break;
		case 292:
			SessionStore.showToast(activity.activity, "数据请求失败，请稍候重试!", 500).show();
			break;
		}
	}
}
