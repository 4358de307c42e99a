/*
 * Reports whether the device has an active network that says it is available.
 * checkNetworkAndPrompt also shows a dialog whose yes button opens the wireless settings;
 * isNetworkAvailable only answers.
 */
package com.welnolia.easydriver.network;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 用于判断网络是否可用
 */
public class NetworkUtil {
	
	public static boolean checkNetworkAndPrompt(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network counts as unavailable.
		boolean isNetAvalable = connMgr.getActiveNetworkInfo() != null ?
								connMgr.getActiveNetworkInfo().isAvailable(): 
								false;
		
		if (!isNetAvalable) {
			// The dialog does not change the result; it is shown and false is returned at once.
			new AlertDialog.Builder(context)
					.setTitle("没有可用的网络").setMessage("是否对网络进行设置？")
					.setPositiveButton(android.R.string.yes, 
							new WirelessSettingsListener(context))
					.setNegativeButton(android.R.string.no, null).show();
		}
		
		return isNetAvalable;
	}

	/**
	 * 检测网络连接是否可用
	 * @param context Context
	 * @return boolean
	 */
	public static boolean isNetworkAvailable(Context context){
        //得到 连接管理器对象
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conn.getActiveNetworkInfo();
        //判断网络连接
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {
            return true;
        }
        return false;
    }

}
