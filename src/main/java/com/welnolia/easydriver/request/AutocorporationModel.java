/*
 * Requests all BAutocorporation entries and turns the stored response body into a list, so
 * parseAutocorporations belongs after a completed findAllAutocorporations call.
 */
package com.welnolia.easydriver.request;

import android.util.Log;

import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutocorporationModel extends BaseRequest<ArrayList<BAutocorporation>> {
	
	public int findAllAutocorporations() {
		// Passes no payload, only the server method name.
		return sendRequest(null, "findAllAutocorporation");
	}

	public ArrayList<BAutocorporation> parseAutocorporations() {
		String result = response.getBody();
		// Replaces any earlier list, so a missing or non-array "ret" yields an empty list, and a
		// JSONException partway through returns the entries read up to that point.
		data = new ArrayList<BAutocorporation>();
		try {
			JSONObject obj = new JSONObject(result);
			JSONArray array = obj.optJSONArray("ret");
			if(array != null) {
				int length = array.length();
				for(int i=0; i<length; i++) {
					BAutocorporation autocorporation = JsonMapper.fromJson(array.getString(i), BAutocorporation.class);
					data.add(autocorporation);
				}				
			}
			Log.e("testinfo", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
}
