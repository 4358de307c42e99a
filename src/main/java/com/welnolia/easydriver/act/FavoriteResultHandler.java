/*
 * Shows the outcome of a favorite request. 17 shows the owner's loading dialog, -1 and 1 dismiss
 * it with a failure or success toast, and 18 only toasts.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class FavoriteResultHandler extends Handler
{
  final DetailedTraceShowAct owner;

  FavoriteResultHandler(DetailedTraceShowAct owner)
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
      SessionStore.showToast(this.owner.activity, "收藏失败，请稍候重试!", 500).show();
      break;
    case 1:
      this.owner.loadingDialog.dismiss();
      SessionStore.showToast(this.owner.activity, "收藏成功!", 500).show();
      break;
    case 17:
      this.owner.loadingDialog.show();
      break;
    // No dismiss here: FavoriteNameConfirmListener sends 18 instead of starting the request,
    // before any 17.
    case 18:
      SessionStore.showToast(this.owner.activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
      break;
    // Any other code, such as another forwarded ret value, is ignored.
    default:
      break;
    }
  }
}
