/*
 * Handles CarInfoFetchThread's results on the settings screen, dismissing the loading dialog for
 * every message before it looks at the code.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class SettingHandler extends Handler {
    final SettingActivity settingActivity;

    SettingHandler(SettingActivity settingActivity) {
        super();
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        settingActivity.loadingDialog.dismiss();
        switch (msg.what) {
            case -1:
                SessionStore.showToast(settingActivity.activity, "数据请求失败!",
                        Toast.LENGTH_LONG).show();
                break;
            case 1:
                // This is the car id that CarInfoFetchThread saved. Null or empty means no car was
                // found, which also happens when that thread's reply failed to parse.
                String cookie = SessionStore.getSessionCarId();
                if (cookie == null || cookie.equals("")) {
                    SessionStore.showToast(settingActivity.activity, "未获取到当前车辆信息，请检查您是否添加了车辆!",
                            Toast.LENGTH_LONG).show();
                } else {
                    // Insurance settings open only once a car id is known.
                    Intent intent = new Intent(settingActivity.activity,
                            InsureSettingActivity.class);
                    settingActivity.startActivity(intent);
                }
                break;
        }
    }
}
