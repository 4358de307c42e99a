/*
 * Handles the replies of the two insurance threads on the UI thread. msg.what carries the
 * transport code, and msg.arg1 tells which request it was: 16 for the record list load, 17 for a
 * reservation. On success the body is read from act.apiClient, which both threads share. Then
 * either the records list is filled or a toast shows the reservation result. On -1 a request
 * failure toast is shown.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler处理线程返回信息
 *
 */

class InsuranceRecordsHandler extends Handler {
    final InsuranceRecordsActivity act;

    InsuranceRecordsHandler(InsuranceRecordsActivity act) {
        this.act = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // ret stays 0 if the reservation reply fails to parse, and 0 matches no case below, so no
        // toast is shown then.
        int ret = 0;
        String jsonString = "";
        switch (msg.what) {
            case 1:
                act.loadingDialog.dismiss();
                jsonString = act.apiClient.getResult();
                JSONObject j;
                // A success with any other arg1 only dismisses the loading dialog.
                switch (msg.arg1) {
                    case 17:
                        // 保险预约结果
                        try {
                            j = new JSONObject(jsonString);
                            ret =j.getInt("ret");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        switch (ret) {
                            case -1:
                                SessionStore.showToast(act.activity, "预约失败，请稍后重试！", Toast.LENGTH_LONG).show();
                                break;
                            case -39:
                                //今天已经预约
                                SessionStore.showToast(act.activity, "您今天已经预约了保险！", Toast.LENGTH_LONG).show();
                                break;
                            case 1:
                                //预约成功
                                SessionStore.showToast(act.activity, "预约保险成功，请注意接听4S店电话！", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        // 获取保险记录列表
                        try {
                            j = new JSONObject(jsonString);
                            // Only a "ret" whose text is longer than one character goes on.
                            // optJSONArray returns null for a value that is not an array, and the
                            // check below then adds no rows.
                            if (j.getString("ret").length() > 1) {
                                JSONArray recordsArray = j.optJSONArray("ret");
                                if (recordsArray != null) {
                                    for(int i = 0; i < recordsArray.length(); i++) {
                                        // Each element is mapped to BInsuranceinfo and appended,
                                        // so records grow across loads rather than being replaced.
                                        act.records.add(JsonMapper.fromJson(recordsArray
                                                .getString(i),BInsuranceinfo.class));
                                    }
                                }
                                Log.e("testinfo", act.records.toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The refresh and the empty check run even after a JSON error. So a failed
                        // parse with no earlier records shows the no-records toast.
                        act.adapter.notifyDataSetChanged();
                        if (act.records.isEmpty()) {
                            SessionStore.showToast(act.activity, "当前暂无保险记录！", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                break;
            case -1:
                act.loadingDialog.dismiss();
                SessionStore.showToast(act.activity, "数据请求失败,请稍候重试！", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
