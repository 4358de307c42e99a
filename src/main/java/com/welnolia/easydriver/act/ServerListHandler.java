/*
 * Handles the result of loading the server list. Code 1 with a non-empty activity.servers copies
 * each trimmed server name into serverNames and shows the choice dialog. A null or empty list,
 * code -1 and code -10 each clear serverChooseView and show a short toast. The loading dialog is
 * dismissed for every code.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 功能描述: 加载服务域结果处理handler
 */
class ServerListHandler extends Handler {
	final FindBackPassOneAct activity;
	ServerListHandler(FindBackPassOneAct activity) { super(); this.activity = activity; }
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.loadingDialog.dismiss();
		switch(msg.what) {
		case 1:
			// The list is read from activity.servers, not from the message, so it must be set
			// before code 1 is sent.
			if(activity.servers == null || activity.servers.length<=0) {
				activity.serverChooseView.setText("");
				Toast.makeText(activity.activity, "暂无数据!", 500).show();
			} else {
				activity.serverNames = new String[activity.servers.length];
				for (int i=0; i<activity.servers.length; i++) {
					activity.serverNames[i] = activity.servers[i].getServername().trim();
				}
				activity.showServerChoice(activity.serverNames);
			}
			break;
		case -1:
			activity.serverChooseView.setText("");
			Toast.makeText(activity.activity, "列表获取失败!", 500).show();
			break;
		case -10:
			activity.serverChooseView.setText("");
			Toast.makeText(activity.activity, "暂无数据!", 500).show();
			break;
		default: break;
		}
	}
}
