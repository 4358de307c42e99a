/*
 * Receives a type pick from the type dialog. It shows the type name, clears the displacement and
 * gearbox that a feature pick had filled in, and stores the type for the later submit.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.view.TypeDialog;

class AutotypeSelectListener implements TypeDialog.OnTypeSelectedListener {
    final CarAddActivity activity;
    
    AutotypeSelectListener(CarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(BAutotype type) {
        activity.typeText.setText(type.getAutotypename());
        activity.displacementText.setText("");
        activity.gearboxText.setText("");
        activity.selectedType = type;
    }
}
