/*
 * Main-thread handler that drives the save/edit cycle of InsureSettingActivity. 4640 shows the
 * loading view, and 4641 hides it and then either finishes the screen or schedules 4642. 4642
 * focuses the company field and opens the soft keyboard. InsureSettingTextWatcher posts 4640 and
 * then 4641, in that order.
 */
package com.welnolia.easydriver.act;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class InsureSettingHandler extends Handler {

    final InsureSettingActivity activity;

    InsureSettingHandler(InsureSettingActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 4640:
            activity.loadingView.show();
            break;
        case 4641:
            activity.loadingView.dismiss();
            // The branch follows the right button's current label. If it contains the marker text,
            // the screen shows a saved toast and closes. Otherwise focus moves to the form after
            // 50 ms, which gives the layout time to accept focus again.
            if ((activity.rightButton.getText().toString()).contains("编辑")) {
                SessionStore.showToast(activity.self, "保存成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            } else {
                activity.handler
                        .sendEmptyMessageDelayed(4642, 50);
            }

            break;
        case 4642:
            // Needs insureFragment to have a view, since getView() returns null before the
            // fragment's view is created.
            View v = activity.insureFragment.getView().findViewById(
                    R.id.cs_et_insure_company);
            v.requestFocus();
            ((InputMethodManager) activity.self
                    .getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .showSoftInput(v, InputMethodManager.SHOW_FORCED);// 弹出软键盘
        default:
            break;
        }
    }
}
