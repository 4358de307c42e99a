/*
 * Sends a request to save the owner's current drive turn under a given name, on a background
 * thread, and reports to the owner's traceHandler as empty messages. It sends 17 before the
 * request and then the reply's integer "ret". It sends -1 when submitForm does not return 1 or the
 * reply cannot be read. The thread reaches the activity only through the listener that created it.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.AdddriveturnBean;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AddDriveTurnThread extends Thread
{
  final FavoriteNameConfirmListener listener;
  private final String name;

  AddDriveTurnThread(FavoriteNameConfirmListener listener, String name)
  {
    this.listener = listener;
    this.name = name;
  }

  @Override
  public void run()
  {
    // Sent before any network work, so the receiver can show progress first.
    this.listener.owner.traceHandler.sendEmptyMessage(17);
    String url = String.format(ServerConfig.backupActionUrl, new Object[] { ServerConfig.primaryHost, ServerConfig.primaryPort, ServerConfig.addDriveturnAction });
    FormRequest request = new FormRequest();
    AdddriveturnBean bean = new AdddriveturnBean();
    bean.setDriveturnid(this.listener.owner.driveTurnId);
    bean.setName(this.name);
    bean.setGisreportdate(this.listener.owner.collectionDate);
    bean.setUserid(this.listener.owner.userId);
    String jsonParam = JsonMapper.toJson(bean);
    // The whole bean travels as one JSON string in a single form field.
    NameValuePair[] nvp = { new NameValuePair("jsonQueryParam", jsonParam) };
    if (request.submitForm(url, nvp) == 1)
    {
      String result = request.getResult();
      try
      {
        JSONObject object = new JSONObject(result);
        int ret = object.getInt("ret");
        // The ret value is forwarded unchanged; a reply without an integer "ret" also throws and
        // takes the -1 path.
        this.listener.owner.traceHandler.sendEmptyMessage(ret);
      }
      catch (JSONException e)
      {
        // If the reply cannot be parsed, -1 is sent, as for a failed request.
        e.printStackTrace();
        this.listener.owner.traceHandler.sendEmptyMessage(-1);
      }
    }
    else
    {
      this.listener.owner.traceHandler.sendEmptyMessage(-1);
    }
  }
}
