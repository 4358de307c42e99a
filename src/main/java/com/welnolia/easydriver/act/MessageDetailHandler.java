/*
 * Fills the message detail list on the handler's thread. On 291 it dismisses the loading dialog,
 * reloads the saved user info and keeps only the stored messages whose type byte equals the
 * activity's type. It then binds each kept message's content and formatted time to the list
 * through a SimpleAdapter. On 293 it shows the loading dialog.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.SimpleAdapter;

import com.welnolia.easydriver.bean.BMessageinfo;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MessageDetailHandler extends Handler
{
	
final MessageDetailActivity activity;

MessageDetailHandler(MessageDetailActivity activity)
{
  this.activity = activity;
}

public void handleMessage(Message msg)
{
  switch (msg.what) {
  case 291:
    this.activity.loadingDialog.dismiss();

    UserInfo loginBean8 = SessionStore
      .loadUserInfo(this.activity.activity, null);
    if (loginBean8 != null) {
      List messages = loginBean8
        .getSave2spMessages();
      if (messages != null) {
        // items is replaced rather than appended to, so each 291 rebuilds the list from storage.
        // msgid is stored in every map although only content and time are displayed, because the
        // item click listener reads it from there.
        this.activity.items = new ArrayList();
        for (int i = 0; i < messages.size(); i++) {
          BMessageinfo msgInfo = (BMessageinfo)messages
            .get(i);
          if (msgInfo.getMessagetype().byteValue() == this.activity.type) {
            HashMap item = new HashMap();
            item.put("content", msgInfo.getMessagecontent());
            item.put("time", 
              this.activity.formatDate(msgInfo.getCreateddate()));
            item.put("msgid", msgInfo.getMessageid());
            this.activity.items.add(item);
          }
        }
        String from[] = { "content", "time" };
        int to[] = { R.id.md_item_content, R.id.md_item_time };

        SimpleAdapter adapter = new SimpleAdapter(this.activity.activity, this.activity.items, 
          R.layout.message_detail_list_item, from, to);
        this.activity.listView.setAdapter(adapter);
      }
    }
    break;
  case 293:
    this.activity.loadingDialog.show();
  }
}

}
