/*
 * Sends the edited fuel record to the server on a background thread and posts the outcome to the
 * activity's save handler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.request.AddOilModel;

class FuelSubmitThread extends Thread {

    final AddFuelActivity.FuelClickListener holder;

    FuelSubmitThread(AddFuelActivity.FuelClickListener holder){
        this.holder = holder;
    }
    @Override
    public void run() {
        Message msg = holder.outer.saveHandler.obtainMessage();
        // Starts as a failure (292), with arg1 0 as the handler's marker for an edit. It becomes
        // 291 only when updateOil returns 1 and parseBoolean is true; no obj is attached here.
        msg.what = 292;
        msg.arg1 = 0;
        // 提交加油记录修改
        AddOilModel oilService = new AddOilModel();
        holder.outer.addOilRecord.setAutomobile(new BAutomobile(holder.outer.userId));
        int retn = oilService.updateOil(holder.outer.addOilRecord);
        if (retn == 1) {
            if (oilService.parseBoolean()) {
                msg.what = 291;
            }
        }
        holder.outer.saveHandler.sendMessage(msg);
    }
}
