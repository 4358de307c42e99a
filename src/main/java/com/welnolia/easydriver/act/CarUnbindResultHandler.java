/*
 * Applies unbind results on the UI thread. On a successful unbind it drops the activity's modem
 * info. When the unbound car is the session's current car, it also clears that car's modem in the
 * stored user info and blanks the bound-car id in the mobile_sp preferences. It then toasts and
 * reloads the car list through CarListActivity.loadCars.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

/**
 * Handler for unbind results posted by CarStatusLoader: 293 shows the loading dialog, 292 reports
 * failure, 291 carries a successful result whose arg1 names the request.
 */
class CarUnbindResultHandler extends Handler  {
    CarUnbindResultHandler(CarListActivity activity){
        this.activity=activity;
    }
    private final CarListActivity activity;
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // A 291 with any other arg1 falls through to break and leaves the loading dialog as it
            // is.
            case 291:
                // 6536: 解绑车辆
                if (msg.arg1 == 6536) {
                    // Clears the modem locally and in the stored session so later screens stop
                    // treating the car as bound.
                    activity.modemInfo = null;
                    
                    // 解绑的是当前车辆时才清除当前车辆的车猫
                    UserInfo userInfo = SessionStore.loadUserInfo(activity.activity, "");
                    BAutomobile current_Car = userInfo.getCurrent_Car();
                    // Ids are compared with equals. For example, a current car with id A and a
                    // selected car with id B leaves the session untouched, and only the toast and
                    // reload run.
                    if (current_Car != null && current_Car.getAutoid().equals(activity.selectedCar.getAutoid())) {
                    current_Car.setModeminfo(null);
                    userInfo.setCurrent_Car(current_Car);
                    
                    // Saving under the user's own username writes the changed car back, so the
                    // next loadUserInfo sees no modem.
                    SessionStore.saveUserInfo(activity.activity, userInfo.getUsername(), userInfo);
                    SharedPreferences bindSp = activity.getSharedPreferences("mobile_sp",Context.MODE_PRIVATE);
                    Editor edit = bindSp.edit();
                    // An empty id marks that no car is bound in this preference file.
                    edit.putString("currentBindCarId", "");
                    // commit writes synchronously, so the preference is already updated when the
                    // list reloads.
                    edit.commit();
                    }

                    // Shown whether or not the current car was affected.
                    SessionStore.showToast(activity.activity, "车辆解绑成功", Toast.LENGTH_SHORT).show();
                    // Reloads the list so the item's bind label reflects the unbind.
                    activity.loadCars(activity.userId);
                }

                break;
            case 293:
                activity.loadingDialog.show();
                break;
            case 292:
                activity.loadingDialog.dismiss();
                SessionStore.showToast(activity.activity, "操作失败,请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            // Any unrecognised code only dismisses the dialog, with no toast.
            default:
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
