/*
 * Turns load-status codes into changes on the collections screen. 17 shows the loading dialog, 18
 * empties collections and shows a no-favourites toast, 19 refreshes the adapter, and -1 shows a
 * network-error toast. Every case except 17 dismisses the dialog.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

/**
 * 加载收藏
 *
 */
class CollectionLoadHandler extends Handler
{

	final MyCollectionAct activity;

	CollectionLoadHandler(MyCollectionAct activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		switch (msg.what)
		{
		case -1:
			this.activity.loadingDialog.dismiss();
			SessionStore.showToast(this.activity.activity, "网络异常，请稍候重试!", Toast.LENGTH_SHORT).show();

			break;
		
		case 17:
			this.activity.loadingDialog.show();
			break;
			
		case 18:
			// The old entries are removed before the refresh, so the list does not keep showing
			// earlier results.
			this.activity.collections.clear();
			this.activity.adapter.notifyDataSetChanged();
			this.activity.loadingDialog.dismiss();
			SessionStore.showToast(this.activity.activity, "暂无收藏信息!", Toast.LENGTH_SHORT).show();
			
			break;
			
		case 19:
			this.activity.adapter.notifyDataSetChanged();
			this.activity.loadingDialog.dismiss();

			break;
		}
	}

}
