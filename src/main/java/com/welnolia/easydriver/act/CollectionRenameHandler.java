/*
 * Applies rename outcomes to the collections screen. 17 shows the loading dialog, 21 sets the name
 * from obj on the item at index arg1 and refreshes the list, and 20 or -1 dismiss the dialog with
 * a failure toast.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class CollectionRenameHandler extends Handler
{
	
final MyCollectionAct activity;

CollectionRenameHandler(MyCollectionAct activity)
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
    // obj must be non-null here, because toString is called on it.
    this.activity.collections.get(msg.arg1).setName(msg.obj.toString());
    this.activity.adapter.notifyDataSetChanged();
    this.activity.loadingDialog.dismiss();
    SessionStore.showToast(this.activity.activity, "修改成功!", Toast.LENGTH_SHORT).show();

    break;  
  case 17:
    this.activity.loadingDialog.show();

    break;
  case 20:
    this.activity.loadingDialog.dismiss();
    SessionStore.showToast(this.activity.activity, "修改失败!", Toast.LENGTH_SHORT).show();
  }
}

}
