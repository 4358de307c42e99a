/*
 * Finishes the bind flow once the user's car list arrives; msg.what 0 carries the JSON reply in
 * msg.obj. It stores the matching car as the current car, both in the "mobile_sp" preferences and
 * in the saved user info. Then it shows the success toast and closes the activity.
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
import com.welnolia.easydriver.network.JsonMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CarBindResultHandler extends Handler {
    final CarBindActivity activity;
    
    CarBindResultHandler(CarBindActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        activity.loadingDialog.dismiss();
        if (msg.what == 0) {
            String v = (String) msg.obj;
            try {
                JSONObject jsonObject = new JSONObject(v);
                JSONArray resultJsonArray = jsonObject.getJSONArray("ret");
                if (resultJsonArray != null) {
                    // 取刚绑定的车辆
                    BAutomobile car = null;
                    // Stops at the car whose id matches the one being bound. If no id matches, car
                    // is left as the last element of the array.
                    for (int i = 0; i < resultJsonArray.length(); i++) {
                        car = JsonMapper.fromJson(resultJsonArray.get(i).toString(), BAutomobile.class);
                        if (car.getAutoid().equals(activity.automobile.getAutoid())) {
                            break;
                        }
                    }
                    SharedPreferences.Editor editor = activity.getSharedPreferences("mobile_sp", Context.MODE_PRIVATE).edit();
                    editor.putString("currentBindCarId", car.getAutoid());
                    editor.commit();
                    
                    UserInfo ui = SessionStore.loadUserInfo(activity.activity, "");
                    ui.setCurrent_Car(car);
                    
                    SessionStore.saveUserInfo(activity.activity, ui.getUsername(), ui);
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // These two steps run after the branch above for every msg.what, including -1.
        SessionStore.showToast(activity.activity, "车辆绑定成功", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
