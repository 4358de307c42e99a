/*
 * Logs the user out from a settings dialog by wiping stored login state, stopping push, closing
 * the dialog and clearing the session. It resets the guest flag in guest_sp, drops the
 * easyDriver_sp entry named by "prefix", empties mobile_sp and clears the chosen server in
 * chooseserver_sp. It then restarts the logger's syncing.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.welnolia.easydriver.consts.ServerConfig;

class LogoutClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;
    private final Dialog dialog;

    LogoutClickListener(SettingActivity settingActivity, Dialog dialog) {
        this.settingActivity = settingActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        settingActivity.logger.sendFunctionRecord("1190000011");
        final SharedPreferences gueseSp = settingActivity.getSharedPreferences("guest_sp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor gusetEditor = gueseSp.edit();
        gusetEditor.putBoolean("isGuestLogin", false);
        // commit() writes synchronously, and its boolean result is ignored here.
        gusetEditor.commit();
        // This turns off the static debug switch in ServerConfig, so any code that reads it
        // afterwards sees false.
        ServerConfig.debugEnabled = false;
        PushManager.stopWork(settingActivity.activity);
        final SharedPreferences easyDriverSp = settingActivity.getSharedPreferences(
                "easyDriver_sp", Context.MODE_PRIVATE);
        // The prefix must be read before it is removed, because its value names the other key to
        // delete.
        String prefix = easyDriverSp.getString("prefix", "");
        final SharedPreferences.Editor easyDriverEditor = easyDriverSp.edit();
        easyDriverEditor.remove(prefix);
        easyDriverEditor.remove("prefix");
        easyDriverEditor.commit();
        final SharedPreferences mobileSp = settingActivity.getSharedPreferences("mobile_sp",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor mobileEditor = mobileSp.edit();
        // clear() removes every key in mobile_sp, not only the login ones.
        mobileEditor.clear();
        mobileEditor.commit();
        final SharedPreferences chooseServerSp = settingActivity.getSharedPreferences(
                "chooseserver_sp", Context.MODE_PRIVATE);
        final SharedPreferences.Editor chooseServerEditor = chooseServerSp.edit();
        chooseServerEditor.putBoolean("isLogin", false);
        // Passing null to putString removes the key, so these lines delete the saved server id,
        // name, url, ip and port.
        chooseServerEditor.putString("serverid", null);
        chooseServerEditor.putString("servername", null);
        chooseServerEditor.putString("url", null);
        chooseServerEditor.putString("ip", null);
        chooseServerEditor.putString("port", null);
        chooseServerEditor.commit();
        dialog.cancel();
        SessionManager.getInstance().clear();
        settingActivity.logger.startSyncing();
    }
}
