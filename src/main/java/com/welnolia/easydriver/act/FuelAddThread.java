/*
 * Submits a new fuel record to the server on a background thread and reports the outcome to the
 * activity's save handler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.RefuelRecordBean;
import com.welnolia.easydriver.request.AddOilModel;

class FuelAddThread extends Thread {

    final AddFuelActivity.FuelClickListener holder;

    FuelAddThread(AddFuelActivity.FuelClickListener holder){
        this.holder = holder;
    }
    @Override
    public void run() {
        Message msg = holder.outer.saveHandler.obtainMessage();
        // Starts as a failure (292), with arg1 1 marking an add, so every error path still sends a
        // message that closes the dialog.
        msg.what = 292;
        msg.arg1 = 1;
        // 提交新的加油记录
        AddOilModel outService = new AddOilModel();
        holder.outer.addOilRecord.setAutomobile(new BAutomobile(holder.outer.userId));
        int result = outService.addOil(holder.outer.addOilRecord);
        if (result == 1) {
            RefuelRecordBean record = outService.parseRefuelRecord();
            // Success needs both a return code of 1 and a parsed record; the record travels in obj
            // for the handler's cast.
            if (null != record) {
                msg.obj = record;
                msg.what = 291;            }
        }
        holder.outer.saveHandler.sendMessage(msg);
    }
}
