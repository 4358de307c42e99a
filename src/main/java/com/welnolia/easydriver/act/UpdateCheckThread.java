/*
 * Checks for a newer app version using the installed version name and reports to loginHandler. It
 * sends 276 with the parsed version on success, or 277 on failure so login can proceed. Nothing
 * runs once loginPending is set.
 */
package com.welnolia.easydriver.act;

import com.welnolia.easydriver.request.VersionModel;
import com.welnolia.easydriver.network.UpdateHelper;

class UpdateCheckThread extends Thread {

    final LoginAct activity;

    UpdateCheckThread(LoginAct act) {
        activity = act;
    }

    public void run() {
        if (!activity.loginPending) {
            VersionModel apiClient = new VersionModel();

            String versionName = UpdateHelper.getVersionName(activity.activity);

            int tmpRes = apiClient.update(versionName);
            if (tmpRes == 1) {
                activity.loginHandler.sendMessage(activity.loginHandler
                        .obtainMessage(276, apiClient.parseVersion()));
            } else {

                activity.loginHandler
                        .sendEmptyMessage(277);
            }
        }
    }
}
