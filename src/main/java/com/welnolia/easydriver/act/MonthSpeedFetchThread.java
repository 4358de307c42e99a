/*
 * Posts the chart screen's selected date and a car id to the month high/mid/low action on a
 * background thread, then reports the outcome to StatisticChartActivity's handler. The FormRequest
 * it creates is stored in oilDataManager, where StatisticChartHandler later reads the reply body.
 * The message itself carries only submitForm's flag, as its what.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.AutomobileSpeedDetailedBean;
import com.welnolia.easydriver.bean.MonthSpeedDetailedBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.FormRequest;

import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;

class MonthSpeedFetchThread extends Thread {

    final StatisticChartActivity statisticChartActivity;
    private final String autoId;

    MonthSpeedFetchThread(StatisticChartActivity statisticChartActivity, String autoId) {
        super();
        this.statisticChartActivity = statisticChartActivity;
        this.autoId = autoId;
    }

    @Override
    public void run() {
        final String actionUrl = String.format(ServerConfig.backupActionUrl,
                ServerConfig.primaryHost, ServerConfig.primaryPort,
                ServerConfig.findHighMidLowByMonthOilAction);
        MonthSpeedDetailedBean monthSpeedDetailedBean = new MonthSpeedDetailedBean();
        // A missing date is set to the current time and written back to the activity, so later
        // readers of selectedDate see the same value.
        if (statisticChartActivity.selectedDate == null) {
            statisticChartActivity.selectedDate = new Date();
        }
        monthSpeedDetailedBean.setStatdate(statisticChartActivity.selectedDate);

        AutomobileSpeedDetailedBean aSpeedDetailedBean = new AutomobileSpeedDetailedBean();
        aSpeedDetailedBean.setAutoid(autoId);
        monthSpeedDetailedBean.setAutomobile(aSpeedDetailedBean);
        final String jsonQueryParam = JsonMapper
                .toJson(monthSpeedDetailedBean);
        final NameValuePair[] nvps1 = new NameValuePair[]{new NameValuePair(
                "jsonQueryParam", jsonQueryParam)};
        // This is stored before submitting, so the handler, which runs after the message below,
        // finds this request's result. A later fetch replaces it.
        statisticChartActivity.oilDataManager = new FormRequest();
        int flag = statisticChartActivity.oilDataManager.submitForm(actionUrl, nvps1);
        Message msg = new Message();
        msg.what = flag;
        statisticChartActivity.handler.sendMessage(msg);
    }
}
