/*
 * Main-thread handler for InsuranceRecordsDetailActivity's detail request. Message 1 means the
 * request finished and -1 means it failed; both close the loading dialog before doing anything
 * else.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONObject;

class InsuranceDetailHandler extends Handler {

    final InsuranceRecordsDetailActivity activity;

    InsuranceDetailHandler(InsuranceRecordsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 1:
            activity.loadingDialog.dismiss();

            // The body is read from the activity's apiClient, so the request must have stored its
            // result before message 1 is sent.
            String result = activity.apiClient.getResult();

            // A body that is null, is not a JSON object, or lacks "ret" throws here and is only
            // logged.
            try {
                JSONObject json = new JSONObject(result);
                json.getString("ret");
            } catch (Exception e) {
                e.printStackTrace();
            }

            break;
        case -1:
            activity.loadingDialog.dismiss();
            // Failure feedback is a long toast on the activity's context.
            SessionStore.showToast(activity.activity,
                    "\u6570\u636e\u8bf7\u6c42\u5931\u8d25,\u8bf7\u7a0d\u5019\u91cd\u8bd5\uff01", Toast.LENGTH_LONG).show();
            break;
        default:
            break;
        }
    }
}
