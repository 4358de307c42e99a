/*
 * Turns result messages from the traffic-violation query into UI on the main thread. msg.what
 * picks the outcome: -1, -4 and the 2036xx codes map to fixed toasts, -2 shows the server's reason
 * carried in msg.obj, and 200 carries the raw result JSON. A result with rows is serialized and
 * opened in BreakShowAct along with the car number and type name; any other result becomes a
 * toast.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.welnolia.easydriver.bean.CheckBreakResultBean;
import com.welnolia.easydriver.bean.CheckBreakResultItemBean;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.JsonMapper;

class BreakRulesFindHandler extends Handler {
    final BreakRulesFindAct activity;
    
    BreakRulesFindHandler(BreakRulesFindAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch so the dialog also closes for codes that reach default and
        // show nothing, such as a message left at what 0.
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case -1:
                SessionStore.showToast(activity.activity, "网络错误，请稍候重试!", 500).show();
                break;
            case -2:
                SessionStore.showToast(activity.activity, (String) msg.obj, 500).show();
                break;
            case 200:
                String jsonResult = ((String) msg.obj).trim();
                // After trimming, an empty body and a bare {} both count as no result. So "  {} "
                // reaches the else branch and JsonMapper is never called.
                if (!"".equals(jsonResult) && !"{}".equals(jsonResult)) {
                    CheckBreakResultBean container = JsonMapper.fromJson(jsonResult,
                        CheckBreakResultBean.class);
                    CheckBreakResultItemBean[] rowBean = container.getLists();

                    // A null list and an empty list are handled differently: null shows the
                    // no-result toast, while a zero-length array shows the no-violations toast.
                    if (rowBean == null) {
                        SessionStore.showToast(activity.activity, "未查询到结果!", 500).show();
                    }
                    else if (rowBean.length > 0) {
                        Intent intent = new Intent(activity, BreakShowAct.class);
                        Bundle b = new Bundle();

                        // The rows travel as a byte array under "data" inside a Bundle, which goes
                        // in the "break_bundle" extra; BreakShowAct has to read them back under
                        // these keys.
                        byte[] data = activity.serializeBeans(rowBean);
                        b.putByteArray("data", data);
                        intent.putExtra("break_bundle", b);
                        intent.putExtra("car_brand", activity.carNumber);
                        intent.putExtra("car_type", activity.carTypeName);
                        activity.startActivity(intent);
                    }
                    else {
                        SessionStore.showToast(activity.activity, "暂无违章记录!", 500).show();
                    }
                }
                else {
                    SessionStore.showToast(activity.activity, "未查询到结果!", 500).show();
                }
                break;
            case -4:
                SessionStore.showToast(activity.activity, "请检测您的城市或者车辆信息是否有误！", 500).show();
                break;
            case 203603:
                SessionStore.showToast(activity.activity, "网络错误请重试！", 500).show();
                break;
            case 203604:
                SessionStore.showToast(activity.activity, "传递参数的格式不正确！", 500).show();
                break;
            case 203605:
                SessionStore.showToast(activity.activity, "没找到此城市代码或该城市正在维护！", 500).show();
                break;
            case 203606:
                SessionStore.showToast(activity.activity, "车辆信息错误,请确认输入的信息正确！", 500).show();
                break;
            case 203607:
                SessionStore.showToast(activity.activity, "交管局网络原因暂时无法查询！", 500).show();
                break;
            case 203608:
                SessionStore.showToast(activity.activity, "您好,你所查询的城市正在维护或未开通查询！", 500).show();
                break;
            default:
                break;
        }
    }
}
