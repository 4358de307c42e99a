/*
 * Runs a car request for the list activity's selectedCar on a background thread and reports
 * through bindHandler. It sends 293 before the call, then 291 with the request code in arg1 and
 * the parsed bean in obj, or 292 on failure. Only request code 6536 makes a call; any other code
 * leaves responseCode at 0 and reports 292.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.bussinessbean.CarsBean;
import com.welnolia.easydriver.request.AutomobileRequest;

class CarStatusLoader implements Runnable {
    private final int requestCode;
    private final CarListActivity activity;

    CarStatusLoader(CarListActivity carListActivity, int requestCode) {
        this.activity=carListActivity;
        this.requestCode=requestCode;
    }

    @Override
    public void run() {
        // selectedCar must be set before this thread starts.
        String autoid = activity.selectedCar.getAutoid();
        int responseCode = 0;
        AutomobileRequest request = new AutomobileRequest();
        activity.bindHandler.sendEmptyMessage(293);
        // 6536: 解绑车辆
        if (requestCode == 6536) {
            // Needs modemInfo non-null; CarUnbindResultHandler clears it after a successful unbind.
            responseCode = request.unbindAutomobile(autoid,activity.modemInfo.getModemnumber());
        }

        Message msg = activity.bindHandler.obtainMessage();
        msg.what = 292;
        if (responseCode == 1) {
            CarsBean carsBean = request.parseCars();
            if (carsBean.errorNum == 1) {
                msg.what = 291;
                msg.arg1=requestCode;
                msg.obj = carsBean;
            }
        }
        activity.bindHandler.sendMessage(msg);
    }
}
