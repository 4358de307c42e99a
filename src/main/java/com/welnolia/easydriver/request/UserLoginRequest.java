/*
 * Sends a username and password as a BUserinfo to the login action; -4 comes back unsent if either
 * is empty. parseUser then turns the kept response into a UserBean: the first element of a "ret"
 * array becomes the user info with errorNum 1, and otherwise "ret" is read as an error code.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.network.JsonMapper.fromJson;
import static com.welnolia.easydriver.util.Validator.anyEmpty;

import android.util.Log;

import com.welnolia.easydriver.bean.BUserinfo;
import com.welnolia.easydriver.bean.bussinessbean.UserBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginRequest extends BaseRequest<UserBean> {
	public int login(String userName, String pwd) {
		if (anyEmpty(userName, pwd)) {
			return -4;
		}

		BUserinfo userinfo = new BUserinfo();
		userinfo.setUsername(userName);
		userinfo.setUserpwd(pwd);

		return sendRequest(userinfo, "login");
	}

	public UserBean parseUser() {
		String body = response.getBody();
		data = new UserBean();

		JSONObject userReqBean;
		try {
			userReqBean = new JSONObject(body);
			JSONArray jsonArray = userReqBean.optJSONArray("ret");

			// An array whose first element is JSON null falls through to getInt("ret"). That call
			// throws on an array value, so the result ends at -8.
			if (jsonArray != null && !jsonArray.isNull(0)) {
				data.info = fromJson(jsonArray.get(0).toString(),
						BUserinfo.class);
				data.errorNum = 1;
			} else if (userReqBean.getInt("ret") == -21) {
				data.errorNum = userReqBean.getInt("ret");
			} else if (userReqBean.getInt("ret") == -34) {
				data.errorNum = -34;
			} else if (userReqBean.getInt("ret") == -2) {
				data.errorNum = -2;
			} else if (userReqBean.getInt("ret") == -38){
				data.errorNum = -38;
			}
			Log.e("testinfo", data.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			data.errorNum = -8;
		}

		return data;
	}
}
