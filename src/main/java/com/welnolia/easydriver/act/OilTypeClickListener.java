/*
 * Writes the tapped oil type name into the activity's oil type field. which is the list position,
 * so it indexes the same optionNames array the dialog was built from.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

class OilTypeClickListener implements DialogInterface.OnClickListener {
    final OilTypeHandler handler;
    
    OilTypeClickListener(OilTypeHandler handler) {
        this.handler = handler;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] optionNames = handler.activity.optionNames;
        handler.activity.oilTypeEdit.setText(optionNames[which]);
    }
}
