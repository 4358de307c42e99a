/*
 * On a long press, stores the pressed item's index, favorite id and trimmed name in the activity.
 * Returning false leaves the event unconsumed, so the list's default long-press handling can still
 * run.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

class CollectionLongClickListener
  implements AdapterView.OnItemLongClickListener
{
	
final MyCollectionAct activity;

CollectionLongClickListener(MyCollectionAct activity)
{
  this.activity = activity;
}

public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
{
  this.activity.selectedIndex = position;
  this.activity.selectedTitle = this.activity.collections.get(position).getFavoriteid();
  this.activity.selectedContent = this.activity.collections.get(position).getName().trim();
  return false;
}
}
