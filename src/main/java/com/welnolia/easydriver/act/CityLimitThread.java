/*
 * Asks the server for the driving-restriction numbers of the user's saved city and posts them as
 * message 295 to the activity's uiHandler.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.bussinessbean.CityLimitBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.CityLimitRequest;
import com.welnolia.easydriver.request.SessionStore;

class CityLimitThread implements Runnable {
	final MainActivity activity;
	CityLimitThread(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		UserInfo userInfo = SessionStore.loadUserInfo(activity.activity, null);
		String cityName = userInfo.getCity();
		CityLimitRequest cityLimitReq=new CityLimitRequest();
		CityLimitBean cityLimit =new CityLimitBean();
		cityLimit.setCity(cityName);
		int result =cityLimitReq.findCityLimit(cityLimit);
    	if(result== 1){
    		String limit = cityLimitReq.parseRestrictionNum();
			if (limit != null) {
				// The no-restriction reply is sent with a null obj, which the 295 handler shows as
				// the no-restriction text and icon; a failed request or a null result sends
				// nothing.
				if ("不限行".equals(limit)) {
					activity.uiHandler.sendMessage(activity.uiHandler
							.obtainMessage(295,null));
				} else {
					activity.uiHandler.sendMessage(activity.uiHandler
							.obtainMessage(295, limit));
				}
			}
    	}
	}
}
