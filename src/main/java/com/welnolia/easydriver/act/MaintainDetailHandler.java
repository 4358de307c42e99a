/*
 * Puts the content of one MaintainCommonBean into contentView. Both -1 and 1 dismiss the loading
 * dialog; -1 also shows a failure toast. Message 1 reads apiHelper's result, takes its ret field
 * as text and maps that text to the bean.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.MaintainCommonBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

class MaintainDetailHandler extends Handler {
    MaintainDetailHandler(MaintainCommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case -1: {
            activity.loadingDialog.dismiss();
            String s3 = "\u6570\u636E\u8BF7\u6C42\u5931\u8D25,\u8BF7\u7A0D\u5019\u91CD\u8BD5\uFF01";
            SessionStore.showToast(activity.activity, s3, Toast.LENGTH_LONG).show();
            break;
        }

        case 1: {
            activity.loadingDialog.dismiss();
            String s = activity.apiHelper.getResult();
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getString returns ret as JSON text even when ret is a nested object, so the text
                // can be handed to JsonMapper again.
                String s1 = jsonObject.getString("ret");
                MaintainCommonBean bean = JsonMapper.fromJson(s1, MaintainCommonBean.class);
                activity.contentView.setText(bean.getContent());
            }
            catch (JSONException e) {
                // A bad body or a missing ret is only printed, and contentView keeps its old text.
                e.printStackTrace();
            }
            break;
        }

        default:
            break;
        }
    }

    final MaintainCommonDetailActivity activity;
}
