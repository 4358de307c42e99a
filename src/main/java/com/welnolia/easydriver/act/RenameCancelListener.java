package com.welnolia.easydriver.act;

import android.content.DialogInterface;

/**
 * Handles the negative button of a MyCollectionAct dialog by delegating to the activity's
 * setDialogShowing.
 */
class RenameCancelListener
  implements DialogInterface.OnClickListener
{
	
/**
 * The activity whose setDialogShowing decides whether the dialog may close.
 */
final MyCollectionAct activity;

RenameCancelListener(MyCollectionAct activity)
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
