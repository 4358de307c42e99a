/*
 * Reacts to a city picked from the spinner that UserSettingHandler fills. It stores the city's
 * name and id on the settings activity, shows the name, and closes the picker dialog. The stored
 * id is saved later by the 5241 branch of UserSettingHandler.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;
import java.util.Map;

class CityItemSelectListener implements AdapterView.OnItemSelectedListener {

    /**
     * The same list that backs the spinner's adapter, so a position indexes the matching map.
     */
    private final List cities;
    final UserSettingHandler outer;

    CityItemSelectListener(UserSettingHandler outer,List mylistcity){
        this.outer = outer;
        this.cities = mylistcity;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int position,
                               long arg3) {
        Map city = (Map)cities.get(position);
        outer.activity.extraText = (String)city.get("cityname");
        outer.activity.pendingCityId = (String)city.get("cityid");
        outer.activity.cityView.setText(outer.activity.extraText);
        // 点击后关闭dialog
        outer.activity.dialog.dismiss();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {


    }
}
