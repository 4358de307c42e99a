/*
 * Queries the findoiltype action on the primary server with no parameters, keeps the request on
 * the fragment so OilTypeHandler can read its raw response, and posts the returned status to
 * loadHandler.
 */
package com.welnolia.easydriver.act.fragment;

import org.apache.commons.httpclient.NameValuePair;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.OilTypeRequest;

class OilTypeLoadThread extends Thread {
	
	final CarInfoFragment fragment;

	OilTypeLoadThread(CarInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.automobile = new OilTypeRequest();
		String url = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost, ServerConfig.primaryPort,
				"findoiltype");
		NameValuePair[] np = {};
		int status = fragment.automobile.query(url, np);
		fragment.loadHandler.sendEmptyMessage(status);
	}
}
