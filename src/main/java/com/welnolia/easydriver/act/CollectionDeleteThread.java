/*
 * Deletes one favorite off the UI thread. It tells the edit handler to show loading, then posts
 * the favorite id as JSON in the jsonQueryParam form field to the delete action on the primary
 * host. The server's ret field is mapped to a handler message. The row position given at
 * construction returns in the success message so the list can drop that row.
 */
package com.welnolia.easydriver.act;

import android.os.Message;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background worker that deletes one favorite and reports the outcome through editHandler.
 */
class CollectionDeleteThread extends Thread {

	final MyCollectionAct outer;
	private final String  favoriteId;
	/**
	 * Index of the row in the displayed list; it is echoed back unchanged and is never used to
	 * look anything up here.
	 */
	private final int position;

	CollectionDeleteThread(MyCollectionAct outer, String favoriteId
			,final int position) {
		this.outer = outer;
		this.favoriteId = favoriteId;
		this.position = position;
	}

	@Override
	public void run() {
		// 17: show loading
		outer.editHandler.sendEmptyMessage(17);
		// backupActionUrl is a format that takes host, port and action name, in that order.
		String url = String.format(ServerConfig.backupActionUrl, ServerConfig.primaryHost,
				ServerConfig.primaryPort, ServerConfig.delDriveturnAction);
		FormRequest formRequest = new FormRequest();
		JSONObject jsonObject = new JSONObject();
		
		// The key is a literal, so the catch only logs; the body is sent either way.
		try {
			jsonObject.put("favoriteid", favoriteId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonData = jsonObject.toString();
		NameValuePair pairs[] = { new NameValuePair("jsonQueryParam", jsonData) };
		// Only a submitForm result of 1 leads to parsing the reply; any other value is reported as
		// message -1.
		int ret = formRequest.submitForm(url, pairs);
		if (ret == 1) {
			String resultMsg = formRequest.getResult();
			// A reply that is not JSON, or that lacks an integer ret, is reported as -1, the same
			// as a failed request.
			try {
				JSONObject jNode = new JSONObject(resultMsg);
				int result = jNode.getInt("ret");
				// Any "ret" other than 1 or -1 sends nothing back, so the receiver gets no
				// message.
				if (result == 1) {
					// 21: data changed
					Message message = new Message();
					message.what = 21;
					// arg1 is the list position, so the handler knows which row to remove.
					message.arg1 = position;
					outer.editHandler.sendMessage(message);
				}else if(result==-1){
					// 20: token invalid
					outer.editHandler
					.sendEmptyMessage(20);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				outer.editHandler.sendEmptyMessage(-1);
			}
		} else {
			outer.editHandler.sendEmptyMessage(-1);
		}

	}
}
