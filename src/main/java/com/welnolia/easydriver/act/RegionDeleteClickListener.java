/*
 * Handles a tap on a fence row's delete text. The view's tag must hold the row index as a decimal
 * integer; the index selects the fence's regionappid, and both are passed to confirmDelete.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.TextView;

class RegionDeleteClickListener
  implements View.OnClickListener
{
final ManagerElectronicFenceAct.FenceAdapter adapter;

RegionDeleteClickListener(ManagerElectronicFenceAct.FenceAdapter adapter)
{
  this.adapter = adapter;
}

public void onClick(View v)
{
  TextView viewItem = (TextView)v;
  int index = Integer.parseInt(viewItem.getTag().toString());
  final String regionappid = this.adapter.activity.fences
    .get(index).getRegionappid();
  this.adapter.activity.confirmDelete(regionappid, index);
}

}
