package com.welnolia.easydriver.act;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class DismissDialogListener4 implements DialogInterface.OnClickListener
{
	
final MapActivity activity;

DismissDialogListener4(MapActivity activity)
{
  this.activity = activity;
}

public void onClick(DialogInterface dialog, int which)
{
  dialog.dismiss();
}

}
