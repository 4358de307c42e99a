/*
 * Handles the result code of the rescue request on the main thread. On 1 it closes the loading
 * dialog and shows a success toast. It then stores the current time, formatted by the activity's
 * df, in the "oldtime" preferences, keyed by the current car id. On -1 it closes the dialog and
 * shows a failure toast.
 */
package com.welnolia.easydriver.act;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import java.util.Date;

class Car4SRescueHandler extends Handler {
    final Car4SActivity activity;

    Car4SRescueHandler(Car4SActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.loadingDialog.dismiss();
                SessionStore.showToast(activity.activity, "一键救援发送成功，请注意接听4S店电话！", Toast.LENGTH_LONG).show();
                String oldtime = activity.df.format(new Date());
                Log.i("123", oldtime);
                SharedPreferences.Editor editor = activity.getSharedPreferences("oldtime", 0).edit();
                editor.putString(SessionStore.getCurrentCarId(activity.activity), oldtime);
                editor.commit();
                break;
            case -1:
                activity.loadingDialog.dismiss();
                SessionStore.showToast(activity.activity, "数据请求失败,请稍候重试！", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
