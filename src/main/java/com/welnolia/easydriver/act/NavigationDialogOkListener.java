/*
 * When clicked, closes the dialog and calls the Baidu navigation SDK's getLatestBaiduMapApp with
 * the map activity's context.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

class NavigationDialogOkListener
  implements DialogInterface.OnClickListener
{
final MapActivity activity;

NavigationDialogOkListener(MapActivity activity)
{
  this.activity = activity;
}

public void onClick(DialogInterface dialog, int which)
{
  dialog.dismiss();
  BaiduMapNavigation.getLatestBaiduMapApp(this.activity.activity);
}

}
