/*
 * Handles a pick in the server chooser dialog. It shows the chosen name, parses that server's URL
 * into host, port and path, installs them through ServerConfig.setServers, and saves them in
 * chooseServerPrefs with the server id and name. isLogin is cleared so the new server needs a
 * fresh login. serverNames and activity.servers must be index-aligned.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.welnolia.easydriver.consts.ServerConfig;

class ServerSelectListener implements DialogInterface.OnClickListener {

    final LoginAct activity;

    private final String[] serverNames;

    ServerSelectListener(LoginAct act, String[] serverNames) {
        activity = act;
        this.serverNames = serverNames;
    }

    @Override
    public void onClick(DialogInterface dlg, int item) {
        activity.serverNameView.setText(serverNames[item]);

        String url2 = activity.servers[item].getServerurl().trim();
        String urlInfo[] = url2.split("/");

        String ipNameInfo[] = null;
        String ipName = null;
        String actionUrl = null;

        if (urlInfo != null && urlInfo.length >= 2) {
            if (urlInfo[0] != null && urlInfo[1] != null
                    && !urlInfo[0].trim().equals("")
                    && !urlInfo[1].trim().equals("")) {
                actionUrl = urlInfo[1];
                ipNameInfo = urlInfo[0].split("\\:");
                String str = "http://%s:%s/" + actionUrl
                        + "/%s.action";

                if (ipNameInfo == null || ipNameInfo.length < 1) {
                    dlg.dismiss();
                    return;
                }
                ipName = ipNameInfo[0];

                if (ipName == null || ipName.trim().equals("")) {
                    dlg.dismiss();
                    return;
                }

                SharedPreferences.Editor prefEditor = activity.chooseServerPrefs
                        .edit();
                // With no colon, the port defaults to "80". With a colon, the second piece is the
                // port, and anything after a further colon is ignored.
                if (ipNameInfo.length == 1) {
                    ServerConfig.setServers(ipNameInfo[0], "80", str);

                    prefEditor.putBoolean("isLogin", false);
                    prefEditor.putString("serverid",
                            activity.servers[item].getServerid().trim());
                    prefEditor.putString("servername",
                            activity.servers[item].getServername()
                                    .trim());
                    prefEditor.putString("url", str);

                    prefEditor.putString("ip", ipNameInfo[0]);
                    prefEditor.putString("port", "80");
                    prefEditor.commit();
                } else {
                    ServerConfig.setServers(ipNameInfo[0], ipNameInfo[1],
                            str);

                    prefEditor.putBoolean("isLogin", false);
                    prefEditor.putString("serverid",
                            activity.servers[item].getServerid().trim());
                    prefEditor.putString("servername",
                            activity.servers[item].getServername()
                                    .trim());

                    prefEditor.putString("url", str);
                    prefEditor.putString("ip", ipNameInfo[0]);
                    prefEditor.putString("port", ipNameInfo[1]);
                    prefEditor.commit();
                }
            }

        }

        // The dialog closes on every path, including malformed URLs where only the shown name
        // changed.
        dlg.dismiss();
    }
}
