/*
 * A click listener that dismisses the dialog given to its constructor; its click behaviour is the
 * same as SaveStrategyCloseListener's.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

/**
 * Dialog 关闭事件
 *
 */
class SaveStrategyDismissListener implements View.OnClickListener {
    final SaveStrategyAct saveStrategyAct;
    private final Dialog dialog;

    SaveStrategyDismissListener(SaveStrategyAct saveStrategyAct, Dialog dialog) {
        this.saveStrategyAct = saveStrategyAct;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
