/*
 * Checks the favorite name typed into the owner's input box and, when the network is available,
 * starts an AddDriveTurnThread with it.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;

class FavoriteNameConfirmListener
  implements DialogInterface.OnClickListener
{
  final DetailedTraceShowAct owner;

  FavoriteNameConfirmListener(DetailedTraceShowAct owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Trimming makes a name of only spaces count as empty.
    String name = this.owner.inputEdit.getText().toString().trim();
    if (name.equals(""))
    {
      this.owner.setDialogShowing(dialog, false);
      SessionStore.showToast(this.owner.activity, "收藏名称不能为空!", Toast.LENGTH_SHORT).show();
    }
    else if (!NetworkUtil.isNetworkAvailable(this.owner.activity))
    {
      // No thread starts and the dialog flag is left alone, so 18 goes out without any 17 before
      // it.
      this.owner.traceHandler.sendEmptyMessage(18);
    }
    else
    {
      this.owner.setDialogShowing(dialog, true);
      new AddDriveTurnThread(this, name).start();
    }
  }
}
