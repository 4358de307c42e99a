/*
 * Fetches one BAutotype by id and parses the object under "ret" in the stored response into the
 * inherited data field.
 */
package com.welnolia.easydriver.request;

import android.util.Log;

import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.network.FormatUtil;
import com.welnolia.easydriver.network.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AutotypeModel extends BaseRequest<BAutotype> {
	
	public int findAutotypeById(String id) {
		if(FormatUtil.anyEmpty(id)) {
			// Returns -4 with no network call when FormatUtil.anyEmpty flags the id.
			return -4;
		} else {
			return sendRequest(new BAutotype(id), "findAutotypeById");
		}		
	}
	
	public BAutotype parseAutotype() {
		String result = response.getBody();
		try {
			JSONObject obj = new JSONObject(result);
			// getString throws when "ret" is absent, and the catch then returns data unchanged
			// from before.
			String json = obj.getString("ret");
			data = JsonMapper.fromJson(json, BAutotype.class);
			Log.e("testinfo", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
