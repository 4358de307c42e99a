/*
 * Confirm button of the unbind dialog: it closes the dialog and asks the list activity to unbind
 * with request code 6536.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;

class CarUnbindConfirmListener implements View.OnClickListener {
    /**
     * Only slot 0 is read, at click time, so it must hold the dialog by then.
     */
    private final Dialog[] unbindCarDialog;
    private final CarListActivity activity;

    CarUnbindConfirmListener(CarListActivity carListActivity, Dialog[] unbindCarDialog) {
        this.activity=carListActivity;
        this.unbindCarDialog=unbindCarDialog;
    }

    @Override
    public void onClick(View v) {
        unbindCarDialog[0].dismiss();
        // 6536: 解绑车辆
        activity.unbindCar(6536);
    }
}
