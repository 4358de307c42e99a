/*
 * Handles the server-list result on the registration screen. The list is read from
 * activity.servers, not from the message. For what 1 with servers present, each trimmed server
 * name is copied into a new serverNames array and the picker is shown. An empty or missing list,
 * what -1 and what -10 all clear serverChooseView and show a short toast instead.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class RegistServerListHandler extends Handler {
    final RegistActivity activity;

    RegistServerListHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The loading dialog is dismissed for every message, including unknown codes.
        activity.loadingDialog.dismiss();
        switch (msg.what) {
            case 1:
                if (activity.servers == null || activity.servers.length <= 0) {
                    activity.serverChooseView.setText("");
                    Toast.makeText(activity.activity, "暂无数据!",
                            500).show();
                } else {
                    // serverNames is rebuilt at the same length as servers, so serverNames[i]
                    // always comes from servers[i].
                    activity.serverNames = new String[activity.servers.length];
                    for (int i = 0; i < activity.servers.length; i++) {
                        activity.serverNames[i] = activity.servers[i]
                                .getServername().trim();
                    }
                    activity.showServerPicker(activity.serverNames);
                }
                break;
            case -1:
                // 列表获取失败
                activity.serverChooseView.setText("");
                Toast.makeText(activity.activity, "列表获取失败!", 500)
                        .show();

                break;
            case -10:
                // 暂无数据
                activity.serverChooseView.setText("");
                Toast.makeText(activity.activity, "暂无数据!", 500)
                        .show();

                break;
            default:
                break;
        }
    }
}
