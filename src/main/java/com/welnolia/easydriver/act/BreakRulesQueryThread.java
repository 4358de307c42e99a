/*
 * Runs the traffic-violation query off the main thread and reports the outcome to the activity's
 * handler as a Message. It posts the car, user and city ids as one JSON form field, then reads the
 * reply in two passes: first its ret field, then resultcode and error_code. The what codes it
 * produces are the ones BreakRulesFindHandler switches on.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.FindTrafficviolBean;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class BreakRulesQueryThread extends Thread {
    final BreakRulesFindAct activity;
    
    BreakRulesQueryThread(BreakRulesFindAct act) {
        this.activity = act;
    }

    @Override
    public void run() {
        String url = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort,
            ServerConfig.findTrafficviolAction);
        FormRequest task = new FormRequest();
        FindTrafficviolBean query = new FindTrafficviolBean();
        query.setAutoid(activity.autoId);
        query.setUserid(activity.userId);
        query.setCityid(activity.cityId);
        String param = JsonMapper.toJson(query);
        NameValuePair[] data = { new NameValuePair("jsonQueryParam", param) };
        int result = task.submitForm(url, data);
        Message msg = null;

        // 解析返回的结果
        if (result == 1) {
            msg = new Message();
            String value = task.getResult();

            int failType = 0;

            int retValue = 0;

            try {
                JSONObject jo = new JSONObject(value);
                // If the reply is not JSON or has no ret, the exception is swallowed and retValue
                // stays 0, so the -4 check below does not fire.
                retValue = jo.getInt("ret");
            }
            catch (JSONException e) {
                e.printStackTrace();
            }

            // A ret of -4 short-circuits: only the empty -4 message is sent, and the Message built
            // above is dropped.
            if (retValue == -4) {
                activity.handler.sendEmptyMessage(-4);
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(value);
                failType = jsonObject.getInt("resultcode");

                // resultcode = 200
                if (failType == 200) {
                    String result_ = jsonObject.getString("result");
                    msg.obj = result_;
                    msg.what = 200;
                }
                else {
                    // resultcode != 200
                    failType = jsonObject.getInt("error_code");
                    // Each listed code is passed through as msg.what with no text. Any other
                    // nonzero code sends -2 with the server's reason in msg.obj. An error_code of
                    // 0 leaves msg.what at 0, which the handler ignores after closing its dialog.
                    switch (failType) {
                        case 0:
                            break;
                        case 203603:
                        case 203604:
                        case 203605:
                        case 203606:
                        case 203607:
                        case 203608:
                            msg.what = failType;
                            break;
                        default:
                            msg.obj = jsonObject.getString("reason");
                            msg.what = -2;
                            break;
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            activity.handler.sendMessage(msg);
        }
        else {
            activity.handler.sendEmptyMessage(-1);
        }
    }
}
