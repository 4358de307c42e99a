/*
 * Checks the name typed into the rename dialog. If the name is new, it starts an
 * UpdateFavoriteThread with the favorite id, the new name and the list position. An empty or
 * unchanged name shows a toast instead of sending anything.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

class RenameConfirmListener
  implements DialogInterface.OnClickListener
{
	
final MyCollectionAct activity;
private final String originalName;
private final String favoriteId;
private final int position;

RenameConfirmListener(MyCollectionAct activity, String originalName, String favoriteId, int position)
{
  this.activity = activity;
  this.originalName = originalName;
  this.favoriteId = favoriteId;
  this.position = position;
}

public void onClick(DialogInterface dialog, int which)
{
  // The name is trimmed first, so input made only of spaces counts as empty.
  String name = this.activity.dialogEditText.getText().toString().trim();

  if (name.equals(""))
  {
    this.activity.setDialogShowing(dialog, false);
    SessionStore.showToast(this.activity.activity, "收藏名称不能为空!", Toast.LENGTH_SHORT).show();

    return;
  }
  else if (this.originalName.equals(name))
  {
    this.activity.setDialogShowing(dialog, true);
    SessionStore.showToast(this.activity.activity, "未做任何修改!", Toast.LENGTH_SHORT).show();

    return;
  }
  else if (!NetworkUtil.isNetworkAvailable(this.activity.activity))
  {
    // Without a network, this path only posts -1 to loadHandler and never calls setDialogShowing.
    this.activity.loadHandler.sendEmptyMessage(-1);
  } else {
    this.activity.setDialogShowing(dialog, true);
    UpdateFavoriteThread updateFavoriteThread = new UpdateFavoriteThread(this, this.favoriteId, name, this.position);
    updateFavoriteThread.start();
  }
}
}
