/*
 * Posts code 291 to the activity's handler each time it runs.
 */
package com.welnolia.easydriver.act;

class MessageLoadRunnable
  implements Runnable
{
	
final MessageDetailActivity activity;

MessageLoadRunnable(MessageDetailActivity activity)
{
  this.activity = activity;
}

public void run()
{
  this.activity.handler.sendEmptyMessage(291);
}

}
