/*
 * Fetches the user's cars by keyword on a background thread and reports to the list activity's
 * getCarsHandler. It sends 293 before the request, then one message whose what is 291 with the
 * list of non-null cars in obj on success, or 292 otherwise.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.CarsBean;
import com.welnolia.easydriver.request.AutomobileEditRequest;

import java.util.ArrayList;

class CarListLoader implements Runnable {
    private final String keyword;
    private final CarListActivity activity;

    CarListLoader(CarListActivity carListActivity, String keyword) {
        this.activity=carListActivity;
        this.keyword=keyword;
    }

    @Override
    public void run() {
        AutomobileEditRequest request = new AutomobileEditRequest();
        activity.getCarsHandler.sendEmptyMessage(293);
        int responseCode = request.findAutomobile(keyword);
        Message msg = activity.getCarsHandler.obtainMessage();
        // 292 is the default and stays unless the response code is 1 and the parsed bean exists
        // with errorNum 1.
        msg.what = 292;
        ArrayList<BAutomobile> cars;
        if (responseCode == 1) {
            CarsBean carsBean = request.parseCars();
            if (null != carsBean && carsBean.errorNum == 1) {
                msg.what = 291;
                cars = new ArrayList<BAutomobile>();
                for (BAutomobile car : carsBean.autofeatures) {
                    if (car != null) {
                        cars.add(car);
                    }
                }
                msg.obj = cars;
            }
        }
        activity.getCarsHandler.sendMessage(msg);
    }
}
