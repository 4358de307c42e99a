/*
 * Copies the chosen oil type into the record being edited whenever the spinner selection changes.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

class OilTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final AddFuelOilTypeHandler outer;

    OilTypeSelectListener(AddFuelOilTypeHandler outer){
        this.outer = outer;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Keeps only the first two characters of the item text, so every item must be at least two
        // characters long.
        String selOil = parent.getItemAtPosition(position).toString().substring(0,2);
        outer.activity.addOilRecord.setOiltype(selOil);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
