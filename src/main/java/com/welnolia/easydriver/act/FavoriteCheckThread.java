/*
 * Asks the server, off the UI thread, whether the current user has already favorited this drive
 * turn. The request is a form post to the find action on the primary host, with userid and
 * driveturnid as JSON in jsonQueryParam. The answer goes to DetailedTraceShowAct's
 * collectionHandler as exactly one message: 19, 20 or -1.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks whether the drive turn is already favorited; the reply then drives the favorite dialog
 * flow.
 */
class FavoriteCheckThread extends Thread
{
  /**
   * userId and driveTurnId are read from this owner when run starts, so they must be set before
   * the thread is started.
   */
  final DetailedTraceShowAct owner;

  FavoriteCheckThread(DetailedTraceShowAct owner)
  {
    this.owner = owner;
  }

  @Override
  public void run()
  {
    // Shows the loading dialog before the request.
    this.owner.collectionHandler.sendEmptyMessage(17);
    // The Object array carries the three format arguments, host, port and action name, for the
    // varargs call.
    String url = String.format(ServerConfig.backupActionUrl, new Object[] { ServerConfig.primaryHost, ServerConfig.primaryPort, ServerConfig.findDriveturnByOneAction });
    FormRequest request = new FormRequest();
    JSONObject object = new JSONObject();
    try
    {
      object.put("userid", this.owner.userId);
      object.put("driveturnid", this.owner.driveTurnId);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    String jsonParam = object.toString();
    NameValuePair[] nvp = { new NameValuePair("jsonQueryParam", jsonParam) };
    // submitForm returning 1 is the only success path; the reply is read through getResult
    // afterwards.
    if (request.submitForm(url, nvp) == 1)
    {
      String result = request.getResult();
      try
      {
        // getBoolean also accepts the strings "true" and "false"; any other ret value throws and
        // ends in -1.
        JSONObject ret = new JSONObject(result);
        // true means already favorited (19, toast only). false opens the name dialog (20).
        boolean allow = ret.getBoolean("ret");
        if (allow)
          this.owner.collectionHandler.sendEmptyMessage(19);
        else
          this.owner.collectionHandler.sendEmptyMessage(20);
      }
      catch (JSONException e)
      {
        // A reply that cannot be parsed sends -1, as for a failed request.
        e.printStackTrace();
        this.owner.collectionHandler.sendEmptyMessage(-1);
      }
    }
    else
    {
      // -1 means the request failed; this dismisses the dialog and shows the network error toast.
      this.owner.collectionHandler.sendEmptyMessage(-1);
    }
  }
}
