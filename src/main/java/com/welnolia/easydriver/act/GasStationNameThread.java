/*
 * Sends a gas station name query for one city id on a worker thread through act.appHelper. It
 * posts the transport code to act.loadDiscountHandler, which then reads the body from that same
 * appHelper.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;

import org.apache.commons.httpclient.NameValuePair;

class GasStationNameThread extends Thread {
	final FuelDiscountAct act;
	private final String cityId;
	
	GasStationNameThread(FuelDiscountAct act, String cityId) {
		this.act = act;
		this.cityId = cityId;
	}
    @Override
    public void run() {
        String json = "{\"cityid\":\""+ cityId + "\"}";
        String url = String.format(act.loadDiscountUrl,ServerConfig.serverIp, ServerConfig.serverPort, "findGasStationName");
        NameValuePair[] params2 = {new NameValuePair("jsonQueryParam", json)};
        int retCode2 =act.appHelper.submitForm(url, params2);
        Message msg2 = new Message();
        msg2.what = retCode2;
        act.loadDiscountHandler.sendMessage(msg2);
    }
}
