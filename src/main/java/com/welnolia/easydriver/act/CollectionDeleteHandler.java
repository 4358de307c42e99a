/*
 * Applies delete outcomes to the collections screen on the handler's thread. 17 shows the loading
 * dialog, 21 removes the entry at index arg1 and refreshes the list, and 20 or -1 dismiss the
 * dialog with a failure toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class CollectionDeleteHandler extends Handler
{
	
final MyCollectionAct activity;

CollectionDeleteHandler(MyCollectionAct activity)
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
  case 21:
    // arg1 is used as a list index, so it must still match the deleted item's position when the
    // message arrives.
    this.activity.collections.remove(msg.arg1);
    this.activity.adapter.notifyDataSetChanged();
    this.activity.loadingDialog.dismiss();
    SessionStore.showToast(this.activity.activity, "删除成功!", Toast.LENGTH_SHORT).show();

    break;
  case 17:
    this.activity.loadingDialog.show();

    break;
  case 20:
    this.activity.loadingDialog.dismiss();
    SessionStore.showToast(this.activity.activity, "删除失败!", Toast.LENGTH_SHORT).show();
  }
}

}
