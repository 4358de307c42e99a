/*
 * Fetches all saved collections for the activity's userId on a background thread and reports
 * through the activity's listHandler. It posts 17 first, builds the action URL from ServerConfig
 * and sends {"userid": ...} as the form field jsonQueryParam. A non-empty "ret" is parsed and
 * handed to updateList, "[]" posts 18, and a failed send or an unparseable reply posts -1.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.CollectionListBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionListLoadThread extends Thread
{
final MyCollectionAct activity;

CollectionListLoadThread(MyCollectionAct activity)
{
  this.activity = activity;
}

public void run()
{
  this.activity.listHandler.sendEmptyMessage(17);
  String findTdbpsorterurl = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, Integer.valueOf(ServerConfig.primaryPort), 
    ServerConfig.findDriveturnAllAction);
  FormRequest sorterRequest = new FormRequest();

  JSONObject json = new JSONObject();
  try {
    json.put("userid", this.activity.userId);
  } catch (JSONException e) {
    e.printStackTrace();
  }
  String jsonQueryParam = json.toString();

  NameValuePair param = new NameValuePair("jsonQueryParam", jsonQueryParam);
  int sendResult = sorterRequest.submitForm(findTdbpsorterurl, new NameValuePair[] { param });
  if (sendResult == 1) {
    String result = sorterRequest.getResult();
    try {
      JSONObject jsonObject = new JSONObject(result);
      String info = jsonObject.getString("ret");
      // getString returns any "ret" as text, so an empty array is detected by comparing the
      // trimmed text with "[]"; for example, "ret": [] posts 18 and updateList is not called.
      if ((info != null) && (!info.trim().equals("[]"))) {
        CollectionListBean collectionListBean = JsonMapper.fromJson(
          result, CollectionListBean.class);
        this.activity.updateList(collectionListBean.getRet());
      } else {
        this.activity.listHandler.sendEmptyMessage(18);
      }
    } catch (JSONException e) {
      // On a parse failure -1 is sent, as for a failed request.
      e.printStackTrace();
      this.activity.listHandler.sendEmptyMessage(-1);
    }
  } else {
    this.activity.listHandler.sendEmptyMessage(-1);
  }
}
}
