/*
 * Binds or unbinds a modem to an automobile and parses automobile lists or plain result codes into
 * a CarsBean. The bind methods post through sendRequest. Afterwards parseCars or parseResult reads
 * the response kept by the base class; each replaces data with a fresh CarsBean whose errorNum
 * carries the outcome.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.network.JsonMapper.fromJson;
import static com.welnolia.easydriver.util.Validator.anyEmpty;

import android.util.Log;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BModeminfo;
import com.welnolia.easydriver.bean.bussinessbean.CarsBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutomobileRequest extends BaseRequest<CarsBean>{

	
	public int bindAutomobile(String email,String automobileId) {
		if (anyEmpty(email,automobileId)) {
			return -4;
		}
		// email is passed to the BAutomobile constructor and automobileId to the BModeminfo stub.
		BAutomobile auto = new BAutomobile(email);
		auto.setModeminfo(new BModeminfo(automobileId));
		
		return sendRequest(auto, "bindAutomobile");
	}
	
	public int unbindAutomobile(String email,String automobileId) {
		if (anyEmpty(email,automobileId)) {
			return -4;
		}
		BAutomobile auto = new BAutomobile(email);
		auto.setModeminfo(new BModeminfo(automobileId));
		
		return sendRequest(auto, "unbindAutomobile");
	}

	public CarsBean parseCars() {
		String body = response.getBody();
		data = new CarsBean();
		JSONObject userReqBean;
		try {
			userReqBean = new JSONObject(body);
			// A "ret" whose string form is longer than one character may be an array; a
			// one-character code such as 1 goes straight to getInt. Example: "[{...},{...}]" fills
			// autofeatures with two entries and sets errorNum 1, while "-21" is longer but not an
			// array, so the inner else reads -21.
			if(userReqBean.getString("ret").length()>1){
				JSONArray jsonArray = userReqBean.optJSONArray("ret");
				if (jsonArray != null) {
					data.autofeatures = new ArrayList<BAutomobile>();
					int size = jsonArray.length();
					for (int i = 0; i < size; i++) {
						data.autofeatures.add(fromJson(jsonArray.getString(i), BAutomobile.class));
					}
					data.errorNum=1;
				}else {
					data.errorNum=userReqBean.getInt("ret");
				}
			}else {
				data.errorNum=userReqBean.getInt("ret");
			}
			Log.e("testinfo", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// -8 marks a body that is not JSON or has no readable "ret".
			data.errorNum=-8;
		}
		return data;
	}
	
	public CarsBean parseResult() {
		String body = response.getBody();
		data = new CarsBean();
		JSONObject userReqBean;
		try {
			userReqBean = new JSONObject(body);
			// Only 1, -21 and -41 are mapped; any other code leaves errorNum at the CarsBean
			// default.
			int ret = userReqBean.getInt("ret");
			if(ret ==1){
				data.errorNum=1;
			}else if(ret ==-21){
				data.errorNum=userReqBean.getInt("ret");
			}else if(ret ==-41){
				data.errorNum=ret;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			data.errorNum=-8;
		}
		return data;
	}
}
