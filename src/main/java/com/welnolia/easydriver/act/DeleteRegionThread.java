/*
 * Deletes one electronic-fence region by its regionappid on a background thread and reports to the
 * activity's handler. On success the handler gets what 1, with arg1 set to the list position given
 * at construction. A reply whose "ret" is not 1 sends -1, and a failed send sends 0.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteRegionThread extends Thread
{
	
final ManagerElectronicFenceAct activity;
private final String regionId;
private final int position;

DeleteRegionThread(ManagerElectronicFenceAct activity, String regionId, int position)
{
  this.activity = activity;
  this.regionId = regionId;
  this.position = position;
}

public void run()
{
  String deleteUrl = String.format(ServerConfig.backupActionUrl, new Object[] { ServerConfig.primaryHost, 
    Integer.valueOf(ServerConfig.primaryPort), "delRegion" });
  FormRequest request = new FormRequest();

  JSONObject json = new JSONObject();
  try {
    json.put("regionappid", this.regionId);
  } catch (JSONException e1) {
    e1.printStackTrace();
  }

  NameValuePair param = new NameValuePair("jsonQueryParam", json.toString());
  int result = request.submitForm(deleteUrl, new NameValuePair[] { param });

  if (result == 1)
  {
    String queryResult = request.getResult();

    // errorCode starts at -1, so a reply that is not JSON, or that has no integer "ret", is
    // reported the same way as a refusal.
    int errorCode = -1;
    try {
      JSONObject resultJson = new JSONObject(queryResult);
      errorCode = resultJson.getInt("ret");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    if (errorCode == 1) {
      Message msg = new Message();
      msg.what = 1;
      msg.arg1 = this.position;
      this.activity.handler.sendMessage(msg);
    } else {
      this.activity.handler.sendEmptyMessage(-1);
    }
  } else {
    this.activity.handler.sendEmptyMessage(0);
  }
}

}
