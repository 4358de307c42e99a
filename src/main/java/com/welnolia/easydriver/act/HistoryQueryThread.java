/*
 * Sends a history keyword query for the logged-in user on a background thread and reports only the
 * submit status to the owner's handler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.HistoryKeyQueryBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

class HistoryQueryThread extends Thread
{
  final DataPushShowHistoryAct owner;
  private final String title;
  private final int queryDay;
  private final String path;

  HistoryQueryThread(DataPushShowHistoryAct owner, String title, int queryDay, String path)
  {
    this.owner = owner;
    this.title = title;
    this.queryDay = queryDay;
    this.path = path;
  }

  @Override
  public void run()
  {
    String userid = SessionStore.loadUserInfo(this.owner.activity, null).getUserId();
    HistoryKeyQueryBean bean = new HistoryKeyQueryBean();
    bean.setUserid(userid);
    bean.setTitle(this.title);
    bean.setQueryday(this.queryDay);
    String jsonParam = JsonMapper.toJson(bean);
    // The owner's serverUrl pattern is filled with the third host, the third port and the path
    // given to the constructor.
    String url = String.format(this.owner.serverUrl, new Object[] { ServerConfig.thirdHost, ServerConfig.thirdPort, this.path });
    NameValuePair[] nvp = { new NameValuePair("jsonQueryParam", jsonParam) };
    int s = this.owner.requestHelper.submitForm(url, nvp);
    Message message = new Message();
    // what carries submitForm's status unchanged and arg1 = 17 marks which request finished; obj
    // stays null, so the message holds no response body.
    message.what = s;
    message.arg1 = 17;
    this.owner.handler.sendMessage(message);
  }
}
