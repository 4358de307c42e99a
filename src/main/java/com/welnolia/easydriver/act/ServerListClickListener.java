/*
 * Applies the server picked in the dialog. It shows the server's name, splits its serverurl into
 * host[:port] and a path segment, and sets ServerConfig to a URL format for that host.
 */
package com.welnolia.easydriver.act;

import android.content.DialogInterface;

import com.welnolia.easydriver.consts.ServerConfig;

class ServerListClickListener implements DialogInterface.OnClickListener {

    final FindBackPassOneAct activity;
    private final String[] serverNames;

    ServerListClickListener(FindBackPassOneAct activity, String[] serverNames) {
        this.activity = activity;
        this.serverNames = serverNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.serverChooseView.setText(serverNames[which]);
        String[] url = activity.servers[which].getServerurl().trim().split("/");
        if (url != null && url.length >= 2) {
            if(url[0] != null && url[1] != null &&
                    !url[0].trim().equals("") && !url[1].trim().equals("")) {
                String[] serverHost = url[0].split(":");
                if(serverHost != null && serverHost.length >= 1 && serverHost[0] != null && !serverHost[0].trim().equals("")) {
                    if(serverHost.length == 1) {
                        ServerConfig.setServers(serverHost[0], "80", "http://%s:%s/" + url[1] + "/%s.action");
                    } else {
                        ServerConfig.setServers(serverHost[0], serverHost[1], "http://%s:%s/" + url[1] + "/%s.action");
                    }
                }
            }
        }
        dialog.dismiss();
    }

}
