package com.welnolia.easydriver.act;

import android.content.DialogInterface;

class DialogDismissListener2
  implements DialogInterface.OnClickListener
{
	
final MyCollectionAct activity;

DialogDismissListener2(MyCollectionAct activity)
{
  this.activity = activity;
}

/**
 * Passing true lets the dialog close when this button is pressed.
 */
public void onClick(DialogInterface dialog, int which)
{
  this.activity.setDialogShowing(dialog, true);
}

}
