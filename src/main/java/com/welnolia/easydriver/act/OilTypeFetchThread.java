/*
 * Queries the oil type list with an empty parameter set and keeps the request object on the
 * activity, where OilTypeHandler later reads its response. The query's result code goes to the
 * activity's handler as msg.what.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.request.OilTypeRequest;
import com.welnolia.easydriver.consts.ServerConfig;

import org.apache.commons.httpclient.NameValuePair;

class OilTypeFetchThread extends Thread {
    final CarAddActivity activity;
    
    OilTypeFetchThread(CarAddActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pendingData = new OilTypeRequest();
        String url = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort,
            "findoiltype");
        NameValuePair[] data = {};
        int result = activity.pendingData.query(url, data);
        activity.handler.sendEmptyMessage(result);
    }
}
