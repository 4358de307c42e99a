package com.welnolia.easydriver.act;

import android.view.View;

/**
 * Closes the speed popup only.
 */
class DialogDismissListener4 implements View.OnClickListener {

    final StatisticChartActivity statisticChartActivity;

    DialogDismissListener4(StatisticChartActivity statisticChartActivity) {
        this.statisticChartActivity = statisticChartActivity;
    }

    @Override
    public void onClick(View v) {
        statisticChartActivity.popupWindow.dismiss();
    }
}
