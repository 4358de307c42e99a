/*
 * Sends a caller-supplied URL and parameter array, skipping the URL templates and JSON building of
 * the base class, and exposes the raw body. parseOilTypes takes the body as an argument instead of
 * reading the response field, so it can parse text obtained elsewhere.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.network.JsonMapper.fromJson;

import com.welnolia.easydriver.bean.OilTypeResultBean;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilTypeRequest extends BaseRequest {
	public int query(String url, NameValuePair[] params) {
		prepare(url, params);
		return execute();
	}
	
	public String getRawResponse() {
		return response.getBody();
	}
	
	public OilTypeResultBean[] parseOilTypes(String body) {
		JSONObject result;
		OilTypeResultBean[] oilBeans = null;
		try {
			result = new JSONObject(body);
			JSONArray json = result.getJSONArray("ret");
			// The array is sized before conversion. If getJSONObject fails for one element, the
			// partly filled array is returned with nulls from that index on. A missing or
			// non-array "ret" returns null.
			oilBeans=new OilTypeResultBean[json.length()];
			for(int i=0 ; i<json.length() ; i++)
			{
				OilTypeResultBean tmp = fromJson(json.getJSONObject(i).toString(), OilTypeResultBean.class); 	
				oilBeans[i] = tmp;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return oilBeans;
	}
}
