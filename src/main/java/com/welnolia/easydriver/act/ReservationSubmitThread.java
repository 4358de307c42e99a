/*
 * Submits a one-key maintenance reservation on a background thread. It builds a JSON request from
 * the current car id and the user's comments. It then resolves the server address from saved
 * preferences, falling back to config defaults. Finally it posts the form through the activity's
 * shared dataService and sends the result code to the activity's handler.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.OneKeyReservationBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;

class ReservationSubmitThread extends Thread {

    final AKeyReservationHistoryAct activity;
    private final String comments;

    ReservationSubmitThread(AKeyReservationHistoryAct activity, String comments) {
        this.activity = activity;
        this.comments = comments;
    }

    @Override
    public void run() {

        String autoId = SessionStore.getCurrentCarId(activity.activity);
        // 构造预约参数
        OneKeyReservationBean reserva = new OneKeyReservationBean();
        reserva.setAutoid(autoId);
        reserva.setComments(comments);

        String jsonQyeryParam = JsonMapper.toJson(reserva);

        SharedPreferences sp = activity.getSharedPreferences("chooseserver_sp",
                                                    Context.MODE_PRIVATE);
        // 本地保存的格式化url
        String uri = sp.getString("url", activity.typeKey);
        // 拿到了ip , port是端口号
        String ip = sp.getString("ip", ServerConfig.defaultIp);
        String port = sp.getString("port", ServerConfig.defaultPort);
        // 请求的url
        String urlAddBearFix = String.format(uri, ip, port, activity.sendTimeKey);
        Log.i("123", urlAddBearFix + "====" + jsonQyeryParam);
        // The whole reservation goes as a single form field holding its JSON text.
        NameValuePair[] nvps = {new NameValuePair("jsonQueryParam",jsonQyeryParam)};

        int result = activity.dataService.submitForm(urlAddBearFix, nvps);

        Message msg = activity.handler.obtainMessage();
        // 预约的结果
        msg.what = result;
        // what carries the return code of submitForm, and arg1 17 tags the reply as a reservation
        // submit.
        msg.arg1 = 17;
        activity.handler.sendMessage(msg);
    }
}
