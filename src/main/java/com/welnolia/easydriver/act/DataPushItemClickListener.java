/*
 * Opens the notification detail screen for the tapped history item, passing its fields as intent
 * extras, and marks an unread item as read in the in-memory list.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.welnolia.easydriver.bean.DataPushBean;

import java.text.SimpleDateFormat;

class DataPushItemClickListener implements AdapterView.OnItemClickListener {

	final DataPushShowHistoryAct activity;

	DataPushItemClickListener(DataPushShowHistoryAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, NotificationDetailedAct.class);
		 DataPushBean bean = activity.items.get(position);
		 Log.i("123", bean.getContent()+"\n"+bean.getTitle()+"\n"+bean.getUrl()+"\n");
        intent.putExtra("detailId", bean.getDetailId());
        intent.putExtra("title", bean.getTitle());
		 intent.putExtra("url",
		 bean.getUrl());
        // The send time is passed as a yyyy-MM-dd string, so the time of day is dropped.
        intent.putExtra("sendTime", new SimpleDateFormat("yyyy-MM-dd").format(bean.getSendTime()));
        intent.putExtra("readStatus", bean.getReadStatus());
        intent.putExtra("taskid", bean.getTaskid());
        intent.putExtra("sendMsgtype", bean.getSendMsgtype());
        activity.startActivity(intent);
        // Only the local bean's read flag changes, after the screen has started; the adapter is
        // not refreshed here.
        if(bean.getReadStatus().equals("0")){
        	bean.setReadStatus("1");
        }
	}
}
