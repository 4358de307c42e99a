/*
 * Loads OBD statistics for the chart screen's city and a given date, builds month stats from them
 * and sends the outcome to the activity's menuView handler.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.bean.BObdstat;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.ObdStatRequest;

import java.util.Date;

class MonthlyStatFetchRunnable implements Runnable {

    final StatisticChartActivity statisticChartActivity;
    private final Date date;

    MonthlyStatFetchRunnable(StatisticChartActivity statisticChartActivity, Date date) {
        this.statisticChartActivity = statisticChartActivity;
        this.date = date;
    }

    @Override
    public void run() {
        ObdStatRequest request = new ObdStatRequest();
        int ret = request.reportObdStat(statisticChartActivity.city, date);
        Message msg = new Message();
        if (ret == 1) {
            ResultBean<BObdstat> resultBean = request
                    .parseList(BObdstat.class);
            if (resultBean.getErrorNum() == 1) {
                if (resultBean.getRet() != null
                        && resultBean.getRet().size() > 0) {
                    msg.obj = statisticChartActivity.buildMonthStats(resultBean.getRet(), date);
                } else {
                    msg.obj = null;
                }
            }
            // arg2 holds the server's error number only when the request succeeded. obj is set
            // only when that number is 1 and the list is non-empty.
            msg.arg2 = resultBean.getErrorNum();
        }
        // arg1 is always the request result, so the receiver should check it before reading arg2
        // or obj.
        msg.arg1 = ret;
        msg.setTarget(statisticChartActivity.menuView);
        msg.sendToTarget();
    }
}
