/*
 * Queries the server for fence regions off the UI thread. It posts a JSON body to the fixed
 * findRegionByAutoid action on the primary host, then reports to the activity's queryHandler with
 * message 1 and the raw reply, or message 0 on failure.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background worker that fetches the fence regions for the activity's cityName and hands the raw
 * reply to queryHandler.
 */
class FenceListLoadThread extends Thread
{
	
final ManagerElectronicFenceAct activity;

FenceListLoadThread(ManagerElectronicFenceAct activity)
{
  this.activity = activity;
}

public void run()
{
  // The action name is a literal here rather than a ServerConfig constant, and the port is boxed
  // for the format arguments.
  String findRegionUrl = String.format(ServerConfig.backupActionUrl, new Object[] { ServerConfig.primaryHost, 
    Integer.valueOf(ServerConfig.primaryPort), "findRegionByAutoid" });
  FormRequest request = new FormRequest();

  JSONObject json = new JSONObject();
  try {
    // The key is "autoid" while the value is the activity's cityName; the server receives whatever
    // that field holds.
    json.put("autoid", this.activity.cityName);
  } catch (JSONException e) {
    e.printStackTrace();
  }

  NameValuePair param = new NameValuePair("jsonQueryParam", json.toString());

  // Any result other than 1 is treated as failure.
  int result = request.submitForm(findRegionUrl, new NameValuePair[] { param });

  if (result == 1)
  {
    String queryResult = request.getResult();
    Message msg = new Message();
    // Code 1 means success, matching the code submitForm returned.
    msg.what = 1;
    // The reply string is passed unparsed; queryHandler is responsible for decoding it.
    msg.obj = queryResult;
    this.activity.queryHandler.sendMessage(msg);
  }
  else {
    this.activity.queryHandler.sendEmptyMessage(0);
  }
}

}
