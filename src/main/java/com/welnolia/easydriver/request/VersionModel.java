/*
 * Posts a version number for a "checkVersion" check and parses the VersionInfo under "ret" from
 * the stored response.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.VersionInfo;
import com.welnolia.easydriver.network.JsonMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionModel extends BaseRequest<VersionInfo> {
	public int update(String versionnum) {
		int code = 0;
		// null fails the second test, because "".equals(null) is false, so null and "" both give
		// -4; any other string is posted through sendPost.
		if(!"".equals(versionnum) && versionnum!=null) {
			VersionInfo versionInfo = new VersionInfo();
			versionInfo.setVersionNum(versionnum);
			code = sendPost(versionInfo, "checkVersion");
		} else {
			code = -4;
		}
		return code;
	}

	public VersionInfo parseVersion() {
		String result = response.getBody();
		try {
			JSONObject obj = new JSONObject(result);
			// A missing "ret" throws, and data then keeps its previous value.
			String json = obj.getString("ret");
			data = JsonMapper.fromJson(json, VersionInfo.class);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}


}
