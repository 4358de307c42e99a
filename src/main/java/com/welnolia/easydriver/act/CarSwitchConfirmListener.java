/*
 * Makes the long-pressed car the current one when the user confirms. It stores the car in the user
 * info and session, saves its autoid under "currentBindCarId" in the "mobile_sp" preferences,
 * closes the dialog, broadcasts CAR_CHANGED and reloads the car list.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

class CarSwitchConfirmListener implements View.OnClickListener {
    private final Dialog chooseCarDialog;
    private final BAutomobile tempCar;
    private final UserInfo info;
    private final CarItemLongClickListener owner;

    CarSwitchConfirmListener(CarItemLongClickListener periClickListener, UserInfo info, BAutomobile tempCar, Dialog chooseCarDialog) {
        this.owner=periClickListener;
        this.info=info;
        this.tempCar=tempCar;
        this.chooseCarDialog=chooseCarDialog;
    }

    @Override
    public void onClick(View v) {
        info.setCurrent_Car(tempCar);
        SessionStore.saveUserInfo(owner.activity.activity,info.getUsername(),info);
        // commit writes synchronously, so the id is stored before the broadcast goes out to
        // receivers.
        owner.activity.getSharedPreferences("mobile_sp", Context.MODE_PRIVATE).edit()
                .putString("currentBindCarId", tempCar.getAutoid()).commit();
        chooseCarDialog.dismiss();

        Intent broad = new Intent("com.welnolia.easydriver.action.CAR_CHANGED");
        owner.activity.sendBroadcast(broad);
        // 刷新界面
        owner.activity.loadCars(owner.activity.userId);
    }
}
