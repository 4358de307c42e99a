/*
 * Receives the speed breakdown result on the chart screen: the loading dialog is dismissed for any
 * message, -1 shows a failure toast, and 1 opens the speed popup and fills it from the reply. The
 * reply is read from oilDataManager, the FormRequest that MonthSpeedFetchThread stores before
 * sending its message. Any other code only dismisses the dialog.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welnolia.easydriver.bean.GainSpeedDetailedResultBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

class StatisticChartHandler extends Handler {
    final StatisticChartActivity statisticChartActivity;

    StatisticChartHandler(StatisticChartActivity statisticChartActivity) {
        super();
        this.statisticChartActivity = statisticChartActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        statisticChartActivity.loadingDialog.dismiss();
        switch (msg.what) {
            case -1:
                SessionStore.showToast(statisticChartActivity.activity, "数据请求失败，请稍候重试!",
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // The popup is shown before parsing, so it stays open even when the reply cannot
                // be parsed.
                statisticChartActivity.showSpeedPopup();
                String str = statisticChartActivity.oilDataManager.getResult();
                try {
                    JSONObject object = new JSONObject(str);
                    // The "ret" value is read as text and handed to JsonMapper to build the result
                    // bean.
                    String jsonStr = object.getString("ret");

                    GainSpeedDetailedResultBean gainSpeedDetailedResultBean = JsonMapper
                            .fromJson(jsonStr,
                                    GainSpeedDetailedResultBean.class);
                    statisticChartActivity.fillSpeedDetails(gainSpeedDetailedResultBean);
                } catch (JSONException e) {
                    SessionStore.showToast(statisticChartActivity.activity, "数据解析异常!",
                            Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
