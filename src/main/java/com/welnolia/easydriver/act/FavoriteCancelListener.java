/*
 * Answers a dialog button by calling the owner's setDialogShowing with that dialog and true, the
 * same call FavoriteNameConfirmListener makes before starting a request.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

class FavoriteCancelListener
  implements DialogInterface.OnClickListener
{
  final DetailedTraceShowAct owner;

  FavoriteCancelListener(DetailedTraceShowAct owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.owner.setDialogShowing(dialog, true);
  }
}
