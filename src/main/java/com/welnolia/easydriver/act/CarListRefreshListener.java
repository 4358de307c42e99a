/*
 * Reloads the car list for the activity's userId when the pull-to-refresh view fires, printing any
 * exception instead of letting it reach the refresh view.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.view.RefreshableView;

class CarListRefreshListener implements RefreshableView.OnRefreshListener{
    private final CarListActivity activity;
    CarListRefreshListener(CarListActivity activity){
        this.activity=activity;
    }
    @Override
    public void onRefresh() {
        // 刷新数据
        try {
            activity.loadCars(activity.userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
