/*
 * Renames a saved favorite on a worker thread and reports progress to the activity's loadHandler.
 * It sends 17 first, then posts favoriteid and name as JSON to the modify action. It sends 21 when
 * "ret" is 1, 20 when "ret" is -1, and -1 when the request fails or the reply cannot be parsed. A
 * "ret" of any other value sends nothing after 17.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateFavoriteThread extends Thread {

	final RenameConfirmListener outer;
	private final String favoriteId;
	private final String name;
	private final int position;

	UpdateFavoriteThread(RenameConfirmListener outer, String favoriteId,
			String name, int position) {
		this.outer = outer;
		this.favoriteId = favoriteId;
		this.name = name;
		this.position = position;
	}

	@Override
	public void run() {
		// 17: show loading
		outer.activity.loadHandler.sendEmptyMessage(17);
		// backupActionUrl is filled with the primary host, port and the modify action name, in
		// that order.
		String url = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost,
				ServerConfig.primaryPort, ServerConfig.modifyDriveturnAction);
		FormRequest formRequest = new FormRequest();
		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("favoriteid", favoriteId);
			jsonObject.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonData = jsonObject.toString();
		NameValuePair pairs[] = { new NameValuePair("jsonQueryParam", jsonData) };
		int ret = formRequest.submitForm(url, pairs);
		if (ret == 1) {
			String resultMsg = formRequest.getResult();
			try {
				JSONObject jNode = new JSONObject(resultMsg);
				int result = jNode.getInt("ret");
				if (result == 1) {
					// 21: data changed
					Message message = new Message();
					message.what = 21;
					// arg1 and obj carry the renamed row's index and its new name to the receiver.
					message.arg1 = position;
					message.obj = name;
					outer.activity.loadHandler.sendMessage(message);
				}else if(result==-1){
					// 20: token invalid
					outer.activity.loadHandler
					.sendEmptyMessage(20);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				outer.activity.loadHandler.sendEmptyMessage(-1);
			}
		} else {
			outer.activity.loadHandler.sendEmptyMessage(-1);
		}

	}
}
