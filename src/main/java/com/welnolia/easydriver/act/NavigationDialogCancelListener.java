/*
 * Closes a navigation dialog shown by MapActivity.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class NavigationDialogCancelListener implements DialogInterface.OnClickListener
{
	
/**
 * Stored at construction; onClick does not read it.
 */
final MapActivity activity;

NavigationDialogCancelListener(MapActivity activity)
{
  this.activity = activity;
}

public void onClick(DialogInterface dialog, int which)
{
  dialog.dismiss();
}

}
