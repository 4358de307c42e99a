/*
 * Shows an update dialog for each message it receives. The sender must put an UpdateManager in
 * obj, because the cast fails for any other type and a null obj cannot be used.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;

import com.welnolia.easydriver.network.UpdateManager;

class UpdateDialogHandler extends Handler {

    final UpdateDialogAct updateDialogAct;

    UpdateDialogHandler(UpdateDialogAct updateDialogAct) {
        super();
        this.updateDialogAct = updateDialogAct;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UpdateManager updateManager = (UpdateManager) msg.obj;
        updateManager.showUpdateDialog();
    }
}
