/*
 * A click listener that dismisses the dialog passed to its constructor whenever the view it is
 * attached to is clicked.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class SaveStrategyCloseListener implements View.OnClickListener {
    final SaveStrategyAct saveStrategyAct;
    private final Dialog dialog;

    SaveStrategyCloseListener(SaveStrategyAct saveStrategyAct, Dialog dialog) {
        this.saveStrategyAct = saveStrategyAct;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
