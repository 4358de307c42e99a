/*
 * Opens the city list screen for a result; request code 10 lets the settings activity recognise
 * this reply when it comes back.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;

class CityPickClickListener implements View.OnClickListener {

    private final UserSettingActivity activity;

    CityPickClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, CityListActivity.class);
        activity.startActivityForResult(intent, 10);
    }
}
