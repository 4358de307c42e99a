/*
 * Turns the reply of a fuel-record save into UI feedback on the main thread. FuelAddThread and
 * FuelSubmitThread post 291 on success or 292 on failure. In arg1 they send 1 for a new record and
 * 0 for an edit. On success the handler shows a toast, returns RESULT_OK with the chosen date to
 * the caller and finishes the activity; on failure it only shows a toast.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.bussinessbean.RefuelRecordBean;
import com.welnolia.easydriver.request.SessionStore;

class AddFuelResultHandler extends Handler {

    final AddFuelActivity activity;

    AddFuelResultHandler(AddFuelActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // Dismissed before any branch, so the progress dialog closes on success and failure alike.
        activity.loadingDialog2.dismiss();

        if (msg.what == 291) {

            // An arg1 other than 1 or 0 only closes the dialog, with no toast, and leaves the
            // activity open.
            int relF = msg.arg1;
            switch (relF) {
            case 1:
                SessionStore.showToast(activity.activity,
                        "信息提交成功",
                        Toast.LENGTH_SHORT).show();
                // obj holds a RefuelRecordBean only on this path, because FuelAddThread attaches
                // it exactly when it also sets 291.
                RefuelRecordBean tRefuelRecord = (RefuelRecordBean) msg.obj;
                tRefuelRecord.getOilnumber();

                // 加油成功返回
                Intent intent = new Intent();
                intent.putExtra("upadeDate", true);
                intent.putExtra("selectData", activity.dateText);
                activity.setResult(Activity.RESULT_OK, intent);
                // 关闭页面
                activity.finish();
                break;

            case 0:
                SessionStore.showToast(activity.activity,
                        "信息修改成功",
                        Toast.LENGTH_SHORT).show();

                Intent intent2 = new Intent();
                intent2.putExtra("upadeDate", true);
                intent2.putExtra("selectData", activity.dateText);
                activity.setResult(Activity.RESULT_OK, intent2);
                activity.finish();
                break;
            }
        } else {
            SessionStore.showToast(activity.activity,
                    "添加失败",
                    Toast.LENGTH_SHORT).show();
        }
    }

}
