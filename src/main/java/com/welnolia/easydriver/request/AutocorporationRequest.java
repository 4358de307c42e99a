/*
 * Looks up one automobile corporation by id. findById posts a stub BAutocorporation to the
 * findAutocorporationById action and returns -4 without sending when the id is empty.
 * parseAutocorporation must run afterwards to map the "ret" field of the kept response into data.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.network.JsonMapper.fromJson;
import static com.welnolia.easydriver.util.Validator.anyEmpty;

import com.welnolia.easydriver.bean.BAutocorporation;

import org.json.JSONException;
import org.json.JSONObject;

public class AutocorporationRequest extends BaseRequest<BAutocorporation> {
	
	public int findById(String valueOf) {
		if (anyEmpty(valueOf)) {
			return -4;
		}
		
		return sendRequest(new BAutocorporation(valueOf), "findAutocorporationById");
	}

	public BAutocorporation parseAutocorporation() {
		String body = response.getBody();
		JSONObject json;
		try {
			json = new JSONObject(body);
			// If "ret" is missing or cannot be read, the exception is only printed and data keeps
			// whatever value it held before, possibly null.
			data = fromJson(json.getString("ret"), BAutocorporation.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

}
