/*
 * Turns message codes from background work into UI changes on the handler's thread. 17 shows the
 * owner's loading dialog, -1 and 19 dismiss it with a toast, and 18 only toasts. 20 dismisses it
 * and opens a dialog asking for a favorite name, wired to the owner's positive and negative
 * listeners. Other codes are ignored.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class FavoriteHandler extends Handler
{
  final DetailedTraceShowAct owner;

  FavoriteHandler(DetailedTraceShowAct owner)
  {
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case -1:
      this.owner.loadingDialog.dismiss();
      SessionStore.showToast(this.owner.activity, "网络异常，请稍候重试!", 500).show();
      break;
    case 17:
      this.owner.loadingDialog.show();
      break;
    case 18:
      SessionStore.showToast(this.owner.activity, "网络不可用,请连接网络!", Toast.LENGTH_SHORT).show();
      break;
    case 19:
      this.owner.loadingDialog.dismiss();
      SessionStore.showToast(this.owner.activity, "该行程已经收藏!", 500).show();
      break;
    case 20:
      this.owner.loadingDialog.dismiss();
      // The new EditText is kept on the owner, where FavoriteNameConfirmListener reads and trims
      // the entered name.
      this.owner.inputEdit = new EditText(this.owner);
      this.owner.inputEdit.setHint("请输入收藏名称...");
      AlertDialog dlg = new AlertDialog.Builder(this.owner).setTitle("收藏名称").setView(this.owner.inputEdit).setPositiveButton("确定", this.owner.positiveListener).setNegativeButton("取消", this.owner.negativeListener).create();
      // Not cancelable, so back presses and outside touches do not close it.
      dlg.setCancelable(false);
      dlg.show();
      break;
    default:
      break;
    }
  }
}
