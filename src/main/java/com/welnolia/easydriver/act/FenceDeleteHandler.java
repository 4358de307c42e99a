/*
 * Turns the outcome of a fence operation into UI changes. Every message first dismisses the
 * loading dialog. -1 and 0 show two different failure toasts, and 1 removes the fence at arg1 from
 * the list and refreshes the adapter.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

class FenceDeleteHandler extends Handler {

    FenceDeleteHandler(ManagerElectronicFenceAct act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.loadingDialog.dismiss();
        switch (message.what) {
        default:
            break;

        case -1:
            SessionStore.showToast(activity.activity, "\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
            break;

        case 0:
            SessionStore.showToast(activity.activity, "\u7F51\u7EDC\u64CD\u4F5C\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
            break;

        case 1:
            // On success the row at position arg1 is removed before the adapter is notified, so
            // the list view redraws without it.
            activity.fences.remove(message.arg1);
            activity.fenceAdapter.notifyDataSetChanged();
            SessionStore.showToast(activity.activity, "\u5220\u9664\u6210\u529F\uFF01", Toast.LENGTH_LONG).show();
            break;
        }
    }

    final ManagerElectronicFenceAct activity;
}
