/*
 * Handles server replies for the maintenance screen, reading the raw response body from the
 * activity's dataService rather than from the message. what -1 means the request failed and 1 that
 * it completed. arg1 then selects the kind of reply: 17 for a reservation submit, whose "ret" code
 * picks a toast, and 16 for the history query, whose "ret" array is mapped into records and pushed
 * to the adapter.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.JsonMapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttendanceHistoryHandler extends Handler {

    final AttendanceHistoryActivity activity;

    AttendanceHistoryHandler(AttendanceHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // Any what value other than -1 or 1 falls to default and leaves the loading dialog
        // showing.
        case -1 :
            activity.loadingDialog.dismiss();
            SessionStore.showToast(activity.activity,
                        "数据请求失败,请稍候重试！",
                        Toast.LENGTH_LONG).show();
            break;
        case 1 :
            activity.loadingDialog.dismiss();
            // ret starts at 0, so a body that fails to parse matches none of the cases below and
            // shows no toast.
            int ret = 0;
            String routinemaintenancereservation  = activity.dataService.getResult();
            if (msg.arg1 == 17) {
                try {
                    JSONObject jsonObject = new JSONObject(
                            routinemaintenancereservation);
                    ret = jsonObject.getInt("ret");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // -1 is a failure, 1 a success and -39 an existing reservation for today; any
                // other code stays silent.
                switch (ret) {
                    case -1 :
                        SessionStore.showToast(activity.activity,
                                    "预约失败，请稍后重试！",
                                Toast.LENGTH_LONG).show();
                        break;
                    case 1 :
                        SessionStore.showToast(activity.activity,
                                    "预约保养成功，请注意接听4S店电话！",
                                    Toast.LENGTH_LONG).show();
                        break;
                    case -39 :
                        SessionStore.showToast(activity.activity,
                                "您今天已经预约了保养！",
                                    Toast.LENGTH_LONG).show();
                        break;
                    default :
                        break;
                }
            }
            if (msg.arg1 == 16) {
                try {
                    JSONObject rmrJson = new JSONObject(
                            routinemaintenancereservation);
                    String myret = rmrJson.getString("ret");
                    // clear runs after getString("ret"), so a body without "ret" throws first and
                    // the old records stay on screen.
                    activity.records.clear();
                    // This skips a one-character scalar "ret". "[]" has length 2, so it passes but
                    // adds nothing. A longer non-array value makes optJSONArray return null, so
                    // nothing is added.
                    if (myret.length() > 1) {
                        JSONArray historyJson = rmrJson.optJSONArray("ret");
                        if (historyJson != null) {
                            for (int i = 0; i < historyJson.length(); i++) {
                                activity.records.add(JsonMapper.fromJson(
                                        historyJson.getString(i), AttendanceHistoryBean.class));
                            }
                        }
                        Log.e("testinfo", activity.records.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The adapter is notified even after a parse failure, so the list matches whatever
                // records now holds; an empty list then brings up the no-records toast.
                activity.adapter.notifyDataSetChanged();
                if(activity.records.isEmpty()){
                    SessionStore.showToast(activity.activity, "当前暂无保养记录！",
                            Toast.LENGTH_LONG).show();
                }
            }
            break;
        default :
            break;
        }
    }
}
