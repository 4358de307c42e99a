/*
 * Updates the chart screen's tab titles when the ScrollLayout page changes, sending a function
 * record for each of the three pages.
 */
package com.welnolia.easydriver.act;

import android.view.View;

import com.welnolia.easydriver.view.ScrollLayout;

class StatisticChartTabListener implements ScrollLayout.OnScreenChangeListener {
    final StatisticChartActivity statisticChartActivity;

    StatisticChartTabListener(StatisticChartActivity statisticChartActivity) {
        this.statisticChartActivity = statisticChartActivity;
    }

    @Override
    public void onScreenChange(int position) {
        // Selection is cleared first so only the new page's title stays highlighted.
        statisticChartActivity.resetTabSelection();
        switch (position) {
            case 0:
                // Each page sends its own fixed record code through the tracker.
                statisticChartActivity.tracker.sendFunctionRecord("1133000031");
                statisticChartActivity.distanceTitleTv.setSelected(true);
                // All three pages make the same monthFragment view visible; only the record code
                // and the highlighted title differ.
                statisticChartActivity.monthFragment.getView().setVisibility(View.VISIBLE);
                break;
            case 1:
                statisticChartActivity.tracker.sendFunctionRecord("1133000011");
                statisticChartActivity.averageOilTitleTv.setSelected(true);
                statisticChartActivity.monthFragment.getView().setVisibility(View.VISIBLE);
                break;
            case 2:
                statisticChartActivity.tracker.sendFunctionRecord("1133000021");
                statisticChartActivity.oilTitleTv.setSelected(true);
                statisticChartActivity.monthFragment.getView().setVisibility(View.VISIBLE);
                break;

        }
    }
}
