/*
 * Receives a year pick from the year dialog, showing the year and storing the feature list that
 * came with it on the activity.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.view.YearDialog;

import java.util.List;

class AutofeatureListener implements YearDialog.OnYearSelectedListener {
    final CarAddActivity activity;
    
    AutofeatureListener(CarAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSelected(String year, List<BAutofeature> features) {
        activity.yearText.setText(year);
        activity.features = features;
    }
}
