/*
 * Submits a one-key reservation off the UI thread. It builds a bean with the session's current car
 * id and the user's comments, serialises it to JSON, and posts it through the owner's dataService.
 * The server address is taken from the chooseserver_sp preferences or from defaults. The raw
 * submit status goes back to the owner's handler.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.OneKeyReservationBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

/**
 * Sends a one-key reservation with the user's comments for the current car.
 */
class OneKeyReservationSubmitThread extends Thread
{
  final AKeyOpenCoverRecordsActivity owner;
  private final String comments;

  OneKeyReservationSubmitThread(AKeyOpenCoverRecordsActivity owner, String comments)
  {
    this.owner = owner;
    this.comments = comments;
  }

  @Override
  public void run()
  {
    // The car id is read from the session at run time, not at construction.
    String carId = SessionStore.getCurrentCarId(this.owner.activity);
    OneKeyReservationBean bean = new OneKeyReservationBean();
    bean.setAutoid(carId);
    bean.setComments(this.comments);
    // The bean's JSON becomes the single jsonQueryParam form field.
    String jsonParam = JsonMapper.toJson(bean);
    // A server chosen in preferences takes priority. Each of url format, ip and port falls back
    // separately to its default.
    SharedPreferences sharedPre = this.owner.getSharedPreferences("chooseserver_sp", 0);
    String type = sharedPre.getString("url", this.owner.typeKey);
    String ip = sharedPre.getString("ip", ServerConfig.thirdHost);
    String port = sharedPre.getString("port", ServerConfig.thirdPort);
    // The URL format takes ip, port and the owner's action path.
    String url = String.format(type, new Object[] { ip, port, this.owner.sendTimeKey });
    // The log line includes the full JSON, and so the user's comments.
    Log.i("123", url + "====" + jsonParam);
    NameValuePair[] nvp = { new NameValuePair("jsonQueryParam", jsonParam) };
    // This call blocks this thread until the request completes.
    int s = this.owner.dataService.submitForm(url, nvp);
    Message message = this.owner.handler.obtainMessage();
    message.what = s;
    // arg1 17 marks this reply; what holds the raw submit status.
    message.arg1 = 17;
    this.owner.handler.sendMessage(message);
  }
}
