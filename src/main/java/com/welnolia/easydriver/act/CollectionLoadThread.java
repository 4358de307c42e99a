/*
 * Searches the user's saved collections by name on a background thread and reports through the
 * activity's listHandler. It posts 17 first, then sends {"userid", "name"} as jsonQueryParam to
 * the find-by-name action; the name is the trimmed text of searchEdit. A non-empty "ret" list goes
 * to updateList, "[]" posts 18, and a failed send or an unparseable reply posts -1.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.CollectionListBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class CollectionLoadThread extends Thread
{
final MyCollectionAct activity;

CollectionLoadThread(MyCollectionAct activity)
{
  this.activity = activity;
}

public void run()
{
  this.activity.listHandler.sendEmptyMessage(17);
  String findTdbpsorterurl = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, Integer.valueOf(ServerConfig.primaryPort), 
    ServerConfig.findDriveturnLikeNameAction);
  FormRequest sorterRequest = new FormRequest();

  JSONObject json = new JSONObject();
  try {
    json.put("userid", this.activity.userId);
    // searchEdit is read from this background thread, so the query uses whatever the field holds
    // when this line runs; an empty box sends an empty name.
    json.put("name", this.activity.searchEdit.getText().toString().trim());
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
      if ((info != null) && (!info.trim().equals("[]"))) {
        CollectionListBean collectionListBean = JsonMapper.fromJson(result, CollectionListBean.class);
        this.activity.updateList(collectionListBean.getRet());
      } else {
        this.activity.listHandler.sendEmptyMessage(18);
      }
    } catch (JSONException e) {
      // An unparseable reply sends -1, as for a failed request.
      e.printStackTrace();
      this.activity.listHandler.sendEmptyMessage(-1);
    }
  } else {
    this.activity.listHandler.sendEmptyMessage(-1);
  }
}
}
