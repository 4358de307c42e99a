/*
 * Turns results posted for the reservation history screen into UI updates on the handler's thread.
 * A what of -1 reports a failed request. A what of 1 reads the reply text from the activity's
 * dataService and then branches on arg1: 17 shows a toast chosen by the reply's integer "ret", and
 * 16 rebuilds the shared records list from the "ret" array.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.welnolia.easydriver.bean.AttendanceHistoryBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AKeyHistoryHandler extends Handler
{
	
final AKeyReservationHistoryAct activity;

AKeyHistoryHandler(AKeyReservationHistoryAct activity)
{
  this.activity = activity;
}

public void handleMessage(Message msg)
{
  super.handleMessage(msg);
  switch (msg.what) {
  case -1:
    this.activity.loadingDialog.dismiss();
    SessionStore.showToast(this.activity.activity, "数据请求失败,请稍候重试！", Toast.LENGTH_LONG).show();
    break;
  case 1:
    this.activity.loadingDialog.dismiss();
    String jsonResult = this.activity.dataService.getResult();

    if (msg.arg1 == 17) {
      // j stays 0 if the reply is not JSON or has no integer "ret", and no case matches 0, so no
      // toast appears.
      int j = 0;
      try {
        JSONObject jsonObject = new JSONObject(jsonResult);
        j = jsonObject.getInt("ret");
      } catch (Exception e) {
        e.printStackTrace();
      }
      switch (j) {
      case 1:
        SessionStore.showToast(this.activity.activity, "预约保养成功，请注意接听4S店电话！", Toast.LENGTH_LONG).show();
        break;
      case -39:
        SessionStore.showToast(this.activity.activity, "您今天已经预约了保养！", Toast.LENGTH_LONG).show();
        break;
      case -1:
        SessionStore.showToast(this.activity.activity, "预约失败，请稍后重试！", Toast.LENGTH_LONG).show();
      }
    }

    if (msg.arg1 == 16) {
      try {
        JSONObject data = new JSONObject(jsonResult);
        String result = data.getString("ret");
        // Clearing comes only after "ret" has been read, so a reply that is not JSON or lacks
        // "ret" leaves the previous records in place.
        this.activity.records.clear();
        // A one-character "ret", such as a status digit, is not read as a list; optJSONArray also
        // returns null for a non-array "ret", so nothing is added.
        if (result.length() > 1) {
          JSONArray content = data.optJSONArray("ret");
          if (content != null) {
            for (int j = 0; j < content.length(); j++) {
              this.activity.records.add(JsonMapper.fromJson(content.getString(j), 
                AttendanceHistoryBean.class));
            }
          }
          Log.e("testinfo", this.activity.records.toString());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // The adapter is refreshed even after a parse failure, and the empty-list toast depends on
      // the list as it now stands.
      this.activity.adapter.notifyDataSetChanged();
      if (this.activity.records.isEmpty()) {
        SessionStore.showToast(this.activity.activity, "当前暂无一键预约记录！", Toast.LENGTH_LONG).show();
      }
    }
    break;
  }
}

}
