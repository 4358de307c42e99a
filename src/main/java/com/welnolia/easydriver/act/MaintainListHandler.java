/*
 * On message 1, dismisses the loading dialog and adds MaintainCommonBean rows to the activity's
 * items list from apiHelper's result. On -1, it dismisses the dialog and shows a failure toast
 * instead.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.MaintainCommonBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MaintainListHandler extends Handler {
    MaintainListHandler(MaintainCommonActivity activity) {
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
            String s = activity.apiHelper.getResult();
            JSONObject jsonObject;
            String s1;
            try {
                jsonObject = new JSONObject(s);
                // A ret whose text is one character or shorter is skipped. Longer text is read as
                // an array; optJSONArray gives null when ret is not an array, so an object adds
                // nothing. For example, "[]" has length 2, passes this check and adds no rows.
                if (jsonObject.getString("ret").length() > 1) {
                    JSONArray jsonArray = jsonObject.optJSONArray("ret");
                    if (jsonArray != null) {
                        int j = 0;
                        while (j < jsonArray.length())  {
                            // Each element is turned back into JSON text and mapped whole by
                            // JsonMapper.
                            String s2 = jsonArray.getString(j);
                            MaintainCommonBean bean = JsonMapper.fromJson(s2, MaintainCommonBean.class);
                            // Rows are appended, not replaced, so a second reply adds to the rows
                            // already there.
                            activity.items.add(bean);
                            j++;
                        }
                    }
                }
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even after a parse error, so any rows added before the error are still
            // shown.
            activity.adapter.notifyDataSetChanged();
            // The empty-list toast depends on the whole items list, so it does not appear when
            // earlier replies left rows.
            if (activity.items.isEmpty()) {
                s1 = "\u67E5\u8BE2\u4E0D\u5230\u4FDD\u517B\u5E38\u8BC6\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5\uFF01";
                SessionStore.showToast(activity.activity, s1, Toast.LENGTH_LONG).show();
            }
            break;
        }

        default:
            break;
        }
    }

    final MaintainCommonActivity activity;
}
