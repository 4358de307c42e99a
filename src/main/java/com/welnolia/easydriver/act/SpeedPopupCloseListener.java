/*
 * Dismisses the popup window held by the given StatisticChartActivity on click, so that activity
 * must have created popupWindow before any click arrives.
 */
package com.welnolia.easydriver.act;

import android.view.View;

/**
 * Closes the speed popup only.
 */
class SpeedPopupCloseListener implements View.OnClickListener {

    final StatisticChartActivity statisticChartActivity;

    SpeedPopupCloseListener(StatisticChartActivity statisticChartActivity) {
        this.statisticChartActivity = statisticChartActivity;
    }

    @Override
    public void onClick(View v) {
        statisticChartActivity.popupWindow.dismiss();
    }
}
