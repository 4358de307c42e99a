/*
 * Receives location results for the gas-station navigation screen. Code 1988 brings a latitude and
 * longitude array that is used to plan a route. Every other code reports failure and falls back to
 * locating by city.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class GasStationLocationHandler extends Handler {
	final GasStationNavigationAct act;

	GasStationLocationHandler(GasStationNavigationAct act) {
		this.act = act;
	}

	@Override
    public void handleMessage(Message msg) {
        if(msg.what == 1988) {
            
            // A result that arrives after the activity is destroyed is dropped, so no route is
            // planned.
            if(!act.isDestory) {
                Log.i("act","la2="+((double[])msg.obj)[0]);
                Log.i("act","lo2="+((double[])msg.obj)[1]);
                act.planRoute((double[])msg.obj);
            }
        } else {
            // Only the first planning attempt dismisses the loading dialog here.
            if(act.firstPlan) {
                act.loadingDialog.dismiss();
            }
            SessionStore.showToast(act.activity, "定位失败，请稍候重试！", Toast.LENGTH_SHORT).show();
            //显示地图
    	    act.geocodeCity();
        }
    }
}
