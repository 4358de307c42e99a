/*
 * Loads the insurance records of the current car on a worker thread. It wraps the car id from
 * SessionStore in an InsuranceRBean and builds the URL from the server saved in the
 * "chooseserver_sp" preferences. It posts the form through act.apiClient and sends the transport
 * code to act.handler with arg1 16, so the handler parses a record list.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.welnolia.easydriver.bean.InsuranceRBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 通过车辆号获取保险
 * 
 *
 */
class InsuranceRecordsLoadThread extends Thread {
    final InsuranceRecordsActivity act;

    InsuranceRecordsLoadThread(InsuranceRecordsActivity act) {
        this.act = act;
    }

    @Override
    public void run() {
        String autoId = SessionStore.getCurrentCarId(act.activity);
        
        //定义一个json对象
        String json="";
        InsuranceRBean pbean=new InsuranceRBean();
        // Automobile is an inner class, so it has to be created through the pbean instance.
        InsuranceRBean.Automobile bea= pbean.new Automobile();
        bea.setAutoid(autoId);
        
        pbean.setAutomobile(bea);
        
        json = JsonMapper.toJson(pbean);
        
        SharedPreferences preferences = act.getSharedPreferences("chooseserver_sp", Activity.MODE_PRIVATE);
        // The saved "url" is a format string with three %s slots: ip, port and action. act.hostKey
        // and the ServerConfig defaults are used when nothing was saved, and act.portKey fills the
        // action slot.
        final String url = String.format(preferences.getString("url", act.hostKey), 
                preferences.getString("ip",ServerConfig.defaultIp), 
                preferences.getString("port", ServerConfig.defaultPort),
                act.portKey);
        Log.i("123",url);
        NameValuePair[] params = {new NameValuePair("jsonQueryParam", json)};
        
        int ret = act.apiClient.submitForm(url, params);
        
        Message msg = act.handler.obtainMessage();
        msg.what = ret;
        msg.arg1 = 16;
        act.handler.sendMessage(msg);
    }
}
