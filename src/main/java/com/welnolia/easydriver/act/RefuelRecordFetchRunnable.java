/*
 * Loads refuel statistics for the activity's cityId and the given date off the UI thread and posts
 * them to topBar with what 1. arg1 carries the request status, and arg2 carries the parsed
 * errorNum only when that status is 1. obj holds buildMonthlyData's result when errorNum is 1 and
 * records exist; otherwise it stays null.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.AddOilModel;

import java.util.Date;

class RefuelRecordFetchRunnable implements Runnable {
    private final Date date;
    final RefuelRecordAcitvity activity;
    RefuelRecordFetchRunnable(RefuelRecordAcitvity activity,Date date) {
    	this.activity = activity;
        this.date = date;
    }

    @Override
    public void run() {
        int status = -1;
        Message message;
        ResultBean<BAddoil> resultBean = null;
        AddOilModel model = new AddOilModel();
        status = model.getOilStatistics(activity.cityId, date);
        message = activity.topBar.obtainMessage();
        message.what = 1;
        if (status == 1) {
            resultBean = model.parseList(BAddoil.class);
            if (resultBean.getErrorNum() == 1) {
                if (resultBean.getRet() == null
                        || resultBean.getRet().size() <= 0) {
                    message.obj = null;
                } else {
                    message.obj = activity.buildMonthlyData(
                    		resultBean.getRet(), date);
                }
            }
            message.arg2 = resultBean.getErrorNum();

        }
        // sumLoaded is set whether or not the request succeeded, so it marks a finished attempt
        // rather than arrived data.
        activity.sumLoaded = true;
        message.arg1 = status;
        activity.topBar.sendMessage(message);

    }
}
