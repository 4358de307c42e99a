/*
 * Shows the server list fetched for LoginAct. Code 1 builds trimmed display names from
 * activity.servers and opens the chooser. Codes -1 and -10 clear the server name and toast an
 * error.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginServerListHandler extends Handler {

    final LoginAct activity;

    LoginServerListHandler(LoginAct act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed for every code, before the switch, so no branch can leave the dialog showing.
        activity.loadingDialog.dismiss();

        switch (msg.what) {
        case 1:

            // servers must already be filled in on the activity before code 1 is sent; a null or
            // empty array counts as no data.
            if (activity.servers == null
                    || activity.servers.length <= 0) {
                activity.serverNameView.setText("");
                Toast.makeText(activity.activity,
                        "\u6682\u65e0\u6570\u636e!",
                        500).show();
                return;
            }

            activity.serverNames = new String[activity.servers.length];

            for (int i = 0; i < activity.servers.length; i++) {
                // Each name keeps the index of its server, so a position chosen in the chooser
                // maps back to servers.
                activity.serverNames[i] = activity.servers[i]
                        .getServername().trim();
            }

            activity.showServerChooser(activity.serverNames);
            break;
        case -1:
            activity.serverNameView.setText("");
            Toast.makeText(activity.activity,
                    "\u5217\u8868\u83b7\u53d6\u5931\u8d25!", 500)
                    .show();
            break;
        // -10 gets the same no-data handling as an empty list.
        case -10:
            activity.serverNameView.setText("");
            Toast.makeText(activity.activity, "\u6682\u65e0\u6570\u636e!", 500).show();
            break;
        }
    }

}
