/*
 * Receives a feature pick from the capacity dialog. It keeps the feature on the activity, where
 * CarAddSubmitTask later reads its id, and fills the displacement and gearbox fields from the
 * feature's capacity and speed gear.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.view.CapacityDialog;

class AutofeatureSelectListener implements CapacityDialog.OnFeatureSelectedListener {
    final CarAddActivity activity;
    
    AutofeatureSelectListener(CarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BAutofeature feature) {
        activity.selectedFeature = feature;
        activity.displacementText.setText(feature.getCapacity());
        activity.gearboxText.setText(feature.getSpeedgear());
    }
}
