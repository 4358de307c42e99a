/*
 * Calls markRead for one message id on a background thread and only logs the result code with the
 * id; nothing is reported back to the listener or the UI.
 */
package com.welnolia.easydriver.act;

import android.util.Log;

import com.welnolia.easydriver.request.MessageRequest;

class MessageReadThread extends Thread
{
	
final MessageItemClickListener listener;
private final String msgId;

MessageReadThread(MessageItemClickListener listener, String msgId)
{
  this.listener = listener;
  this.msgId = msgId;
}

public void run()
{
  MessageRequest msgReader = new MessageRequest();
  int result1 = msgReader.markRead(this.msgId);

  Log.d("msgreader", result1 + ", msgid = " + this.msgId);
}

}
