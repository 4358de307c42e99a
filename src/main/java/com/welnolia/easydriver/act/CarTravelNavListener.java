/*
 * Dialog button handler that closes the dialog, then calls the Baidu Map navigation helper
 * getLatestBaiduMapApp with the travel screen's activity field.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

class CarTravelNavListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaiduMapNavigation.getLatestBaiduMapApp(activity.activity);
    }

    private final CarTravelAct activity;

    CarTravelNavListener(CarTravelAct CarTravelAct) {
        this.activity = CarTravelAct;
    }
}
