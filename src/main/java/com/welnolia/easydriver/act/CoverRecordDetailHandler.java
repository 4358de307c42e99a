/*
 * Handles the reply to an AKeyOpenCoverRecordsDetailActivity request on the UI thread. Both -1 and
 * 1 dismiss the loading dialog; -1 also shows a long toast, and 1 parses dataService's result and
 * reads its ret string.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONObject;

class CoverRecordDetailHandler extends Handler {
    CoverRecordDetailHandler(AKeyOpenCoverRecordsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case -1:
            activity.loadingDialog.dismiss();
            SessionStore.showToast(activity.activity, "\u6570\u636E\u8BF7\u6C42\u5931\u8D25,\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01", Toast.LENGTH_LONG).show();
            break;

        case 1: {
            activity.loadingDialog.dismiss();
            String s = activity.dataService.getResult();
            try {
                JSONObject jsonObject = new JSONObject(s);
                jsonObject.getString("ret");
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
            break;
        }

        default:
            break;
        }
    }

    final AKeyOpenCoverRecordsDetailActivity activity;
}
