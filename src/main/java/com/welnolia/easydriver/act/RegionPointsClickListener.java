/*
 * Opens ElectronicFenceAct for the tapped fence, passing its points string under "poi" and the
 * caller name "ManagerElectronicFenceAct" under "classname". The row index comes from the clicked
 * text view's tag, which must hold a decimal integer, or parseInt throws.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class RegionPointsClickListener
  implements View.OnClickListener
{
	
final ManagerElectronicFenceAct.FenceAdapter adapter;

RegionPointsClickListener(ManagerElectronicFenceAct.FenceAdapter adapter)
{
  this.adapter = adapter;
}

public void onClick(View v)
{
  TextView viewItem = (TextView)v;
  int index = Integer.parseInt(viewItem.getTag().toString());
  String points = this.adapter.activity.fences.get(index).getPoints();

  Intent intent = new Intent(this.adapter.activity, ElectronicFenceAct.class);
  intent.putExtra("classname", "ManagerElectronicFenceAct");
  intent.putExtra("poi", points);
  this.adapter.activity.startActivity(intent);
}

}
