/*
 * Fills the fuel discount list from a gas station query on the UI thread. On code 1 it reads the
 * response body from act.appHelper and turns each entry of the "ret" array into a map with title,
 * an empty price, latitude and longitude. It appends each map to act.discountList and refreshes
 * the adapter. On -1 it reports a connection failure.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GasStationListHandler extends Handler {
    final FuelDiscountAct act;

    GasStationListHandler(FuelDiscountAct act) {
        this.act = act;
    }

   @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String jsonString = null;
        switch (msg.what) {
        case 1:
            act.loadingDialog.dismiss();
            jsonString = act.appHelper.getResult();
            JSONObject j;
            try {
                j = new JSONObject(jsonString);
                JSONArray ret = j.getJSONArray("ret");
                // An empty array only shows a toast; the list and the adapter are left as they
                // were.
                if (ret.length() == 0) {
                    SessionStore.showToast(act.activity, "暂无加油站信息！", Toast.LENGTH_LONG)
                            .show();
                } else {
                    for (int i = 0; i < ret.length(); i++) {
                        JSONObject gs = ret.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("title", gs.get("gasstationname").toString());
                        map.put("price","");
                        map.put("latitude", gs.getString("latitude").toString());
                        map.put("longitude", gs.getString("longitude").toString());
                        // Rows are appended rather than replaced, so a second reply adds to the
                        // entries already shown.
                        act.discountList.add(map);
                    }
                    act.adapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case -1:
            act.loadingDialog.dismiss();
            SessionStore.showToast(act.activity, "服务器连接失败，请稍候重试！", Toast.LENGTH_LONG)
                    .show();
        }
    }

}
