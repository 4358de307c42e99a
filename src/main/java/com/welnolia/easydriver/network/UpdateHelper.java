/*
 * Opens the update screen when a stored update URL exists, otherwise tells the user the app is
 * already current; also reads the installed version name.
 */
package com.welnolia.easydriver.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.welnolia.easydriver.act.UpdateDialogAct;
import com.welnolia.easydriver.request.SessionStore;

public class UpdateHelper {

    public static void checkForUpdate(Context context) {
		SharedPreferences sp = context.getSharedPreferences("easyDriver_sp",
				Activity.MODE_PRIVATE);
		String url = sp.getString("update_url", "");
		// The URL is only tested for presence; an empty or missing value means no update is
		// pending.
		if (url != null && !"".equals(url)) {
        	Intent intent = new Intent(context,UpdateDialogAct.class).putExtra("AUTO_UPDATE", "AUTO_UPDATE");
        	context.startActivity(intent);
		} else {
			SessionStore.showToast(context, "当前已经是最新版本", Toast.LENGTH_LONG).show();
		}
    }

    public static String getVersionName(Context context) {
        // Returned when the package lookup throws, e.g. with NameNotFoundException.
        String version = "1.0.0";
    	try {
    		version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return version;
    }
}
