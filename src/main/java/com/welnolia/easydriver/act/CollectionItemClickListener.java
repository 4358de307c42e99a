/*
 * On a tap in the collections list, records the tapped item's index, favorite id and trimmed name
 * in the activity. It then opens CollectionMapAct with that name, the item's driveturn id and its
 * report date as extras.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CollectionItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MyCollectionAct activity;

  CollectionItemClickListener(MyCollectionAct activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // The long-click listener fills these shared activity fields the same way.
    this.activity.selectedIndex = position;
    this.activity.selectedTitle = this.activity.collections.get(position).getFavoriteid();
    this.activity.selectedContent = this.activity.collections.get(position).getName().trim();
    Intent intent = new Intent(this.activity.activity, CollectionMapAct.class);
    intent.putExtra("title_name", this.activity.selectedContent);
    intent.putExtra("driveturnid", this.activity.collections.get(position).getDriveturnid());
    intent.putExtra("reportdate", this.activity.collections.get(position).getGisreportdate());
    this.activity.startActivity(intent);
  }
}
