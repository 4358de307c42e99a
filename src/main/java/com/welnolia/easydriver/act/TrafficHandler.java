/*
 * Applies GisLocationThread's results on the traffic screen and restarts the refresh cycle after
 * each one.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class TrafficHandler extends Handler {
    final TrafficAct trafficAct;

    TrafficHandler(TrafficAct trafficAct) {
        super();
        this.trafficAct = trafficAct;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1988) {
            if (trafficAct.destroyed) {
                // This returns before startLocationRefresh, so the cycle stops once the activity
                // is destroyed.
                return;
            }
            double[] latLng = (double[]) msg.obj;
            trafficAct.updateLocation(latLng);
        } else {
            Toast toast = SessionStore.showToast(trafficAct.activity, "定位失败，请稍候重试！",
                    Toast.LENGTH_SHORT);
            toast.show();
            trafficAct.locateCity();
        }
        trafficAct.startLocationRefresh();
    }
}
