/*
 * Handles a brand pick from the corporation dialog. It shows the brand name, blanks the type,
 * displacement and gearbox fields filled by earlier picks, and stores the brand on the activity.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.view.CorpDialog;

class AutocorpSelectListener implements CorpDialog.OnCorpSelectedListener {
    final CarAddActivity activity;
    
    AutocorpSelectListener(CarAddActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSelected(BAutocorporation corp) {
        activity.brandText.setText(corp.getAutocorname());
        activity.typeText.setText("");
        activity.displacementText.setText("");
        activity.gearboxText.setText("");
        activity.selectedBrand = corp;
    }

}
