/*
 * Maps a network state code to a user message and shows it as a toast; state 1 gives an empty
 * message, every other code the unstable-network text.
 */
package com.welnolia.easydriver.network;

import android.content.Context;

import com.welnolia.easydriver.request.SessionStore;

public class RequestErrorHelper {

	
	/**
	 * 显示错误信息
	 */
	public static void showErrorToast(Context context,int netWorkState) {
		SessionStore.showToast(context, getNetworkErrorMessage(netWorkState), 5000).show();
	}

	public static String getNetworkErrorMessage(int netWorkState) {
		String msg;
		switch (netWorkState) {
            case 1:
                msg = "";
                break;
            default:
                msg = "请求失败：网络不稳定";
                break;
		}
		return msg;
	}

	
}
