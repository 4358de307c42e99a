/*
 * Click listener for the add-car form that hands the whole click to the activity's loadOptions
 * method.
 */
package com.welnolia.easydriver.act;

import android.view.View;

class CarAddSubmitListener implements View.OnClickListener {
    final CarAddActivity activity;
    
    CarAddSubmitListener(CarAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadOptions();
    }
}
