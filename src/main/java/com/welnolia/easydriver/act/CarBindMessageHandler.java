/*
 * Drives the car-binding screen from messages on the main thread. Code 291 is a completed bind or
 * unbind, told apart by arg1. Code 292 is a failure whose arg1 selects the toast text, 293 opens
 * the loading dialog, and any other code closes it.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

class CarBindMessageHandler extends Handler {
    final CarBindActivity activity;
    
    CarBindMessageHandler(CarBindActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291:
                int arg = msg.arg1;
                // bound: reload the bound car
                if (arg == 6535) {
                    // Unlike every other branch, this one leaves the loading dialog open.
                    activity.fetchAutomobile();
                }
                // unbound: clear the stored binding
                else if (arg == 6536) {
                    activity.loadingDialog.dismiss();
                    // The stored user info is reloaded, edited and saved back. The
                    // "currentBindCarId" preference is blanked so both stores agree that the
                    // binding is gone.
                    UserInfo ui = SessionStore.loadUserInfo(activity.activity, "");

                    BAutomobile car = ui.getCurrent_Car();
                    // 解绑的是当前车辆时，清除其车猫但仍保留为当前车辆
                    if (car != null && car.getAutoid().equals(activity.automobile.getAutoid())) {
                    car.setModeminfo(null);

                    ui.setCurrent_Car(car);

                    SessionStore.saveUserInfo(activity.activity, ui.getUsername(), ui);

                    SharedPreferences.Editor editor = activity.getSharedPreferences("mobile_sp", Context.MODE_PRIVATE).edit();
                    editor.putString("currentBindCarId", "");
                    editor.commit();
                    }

                    SessionStore.showToast(activity.activity, "车辆解绑成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case 292:
                activity.loadingDialog.dismiss();
                int val = msg.arg1;
                String s = "操作失败,请稍后再试";
                // Known failure codes get their own text; any other arg1 keeps the generic
                // message.
                if (val == 8195) {
                    s = "车猫不存在,请重新输入";
                }
                else if (val == 8196) {
                    s = "该车猫已经被绑定,请重新输入";
                }
                SessionStore.showToast(activity.activity, s, Toast.LENGTH_SHORT).show();
                break;
            case 293:
                activity.loadingDialog.show();
                break;
            default:
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
