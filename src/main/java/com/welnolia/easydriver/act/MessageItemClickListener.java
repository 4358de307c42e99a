/*
 * When a message row is tapped, reads the msgid stored in that row's map in the activity's items.
 * It then starts a MessageReadThread so that markRead runs off the UI thread.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class MessageItemClickListener implements AdapterView.OnItemClickListener
{
	
final MessageDetailActivity activity;

MessageItemClickListener(MessageDetailActivity activity)
{
  this.activity = activity;
}

public void onItemClick(AdapterView<?> parent, View view, int position, long id)
{
  String msgid = (String)((Map)this.activity.items
    .get(position)).get("msgid");

  MessageReadThread msgReadThread = new MessageReadThread(this, msgid);
  msgReadThread.start();
}

}
