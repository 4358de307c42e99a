/*
 * Loads the oil type list on a background thread and hands the query's result code to the
 * activity's load handler as the message what.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.OilTypeRequest;

import org.apache.commons.httpclient.NameValuePair;

class OilTypeLoadThread extends Thread {

    final AddFuelActivity activity;

    OilTypeLoadThread(AddFuelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Stored on the activity before querying, so the handler can read the response from the
        // same instance.
        activity.service = new OilTypeRequest();
        String url = String
                .format(ServerConfig.urlFormat,
                        ServerConfig.ip,
                        ServerConfig.port,
                        "findoiltype");
        // The findoiltype call takes no form parameters.
        NameValuePair[] nvps = new NameValuePair[] {};
        int result = activity.service.query(url, nvps);
        activity.loadHandler.sendEmptyMessage(result);
    }
}
