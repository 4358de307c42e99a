/*
 * Fetches the refuel record list for cityId and the given date in the background and posts it to
 * the activity's handler with what 0. arg1 is the request status, and arg2 is the errorNum only
 * when that status is 1. obj stays null unless errorNum is 1 and the list is non-empty, in which
 * case it holds activity.toArray's result.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAddoil;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.AddOilModel;

import java.util.Date;

class RefuelRecordLoadRunnable implements Runnable {
    private final Date date;
    final RefuelRecordAcitvity activity;
    RefuelRecordLoadRunnable(RefuelRecordAcitvity activity,Date date) {

           this.activity = activity;
        this.date = date;
    }

    @Override
    public void run() {
        int status = -1;
        ResultBean<BAddoil> resultBean = null;
        AddOilModel model = new AddOilModel();
        status = model.getOilStatisticsAlt(activity.cityId, this.date);
        Message message = activity.handler.obtainMessage();
        message.what = 0;
        if (status == 1) {
            resultBean = model.parseList(BAddoil.class);
            if (resultBean.getErrorNum() == 1) {
                if (resultBean.getRet() == null
                        || resultBean.getRet().size() <= 0) {
                    message.obj = null;
                } else {
                    message.obj = activity.toArray(resultBean
                            .getRet());
                }
            }
            message.arg2 = resultBean.getErrorNum();

        }
        // recordLoaded is set even after a failed request, so it signals a finished attempt rather
        // than loaded data.
        activity.recordLoaded = true;
        message.arg1 = status;
        activity.handler.sendMessage(message);
    }

}
