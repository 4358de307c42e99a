/*
 * Base class for typed server requests. Subclasses call sendRequest or sendPost, which serialize a
 * query object to JSON under the single parameter jsonQueryParam, fill a URL format with host,
 * port and action name, and hand the result to prepare. prepare sends it through the HttpSender
 * and stores the HttpResponse, then execute records in success whether that response passed
 * checkResponse. The parse methods read the body of the stored response, so they must run only
 * after a send.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.consts.ServerConfig.backupActionUrl;
import static com.welnolia.easydriver.consts.ServerConfig.backupHost;
import static com.welnolia.easydriver.consts.ServerConfig.backupPort;
import static com.welnolia.easydriver.consts.ServerConfig.primaryActionUrl;
import static com.welnolia.easydriver.consts.ServerConfig.primaryHost;
import static com.welnolia.easydriver.consts.ServerConfig.primaryPort;
import static com.welnolia.easydriver.network.JsonMapper.toJson;

import android.util.Log;

import com.welnolia.easydriver.bean.BInsuranceinfo;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.bean.bussinessbean.RefuelRecordBean;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest<T> {
	protected HttpSender httpSender = null;
	protected HttpResponse response = null;
	/**
	 * Format string with three slots, filled in sendRequest as host, port and action method.
	 */
	protected String urlTemplate = backupActionUrl;
	protected String url;
	protected NameValuePair[] params;
	protected boolean success = true;
	protected T data;
	protected ResultBean<T> resultBean = new ResultBean<T>();

	public BaseRequest() {
		httpSender = new HttpSender();
	}

	protected int sendRequest(Object query, String actionMethod) {
		NameValuePair[] params = null;

		if (query != null) {
			String json;
			// BInsuranceinfo queries are serialized with the non-default mapper, and all other
			// queries go through the static toJson.
			if (query instanceof BInsuranceinfo) {
				json = JsonMapper.createNonDefault().toJsonString(query);
			} else {
				json = toJson(query);
			}
			params = new NameValuePair[1];
			params[0] = new NameValuePair("jsonQueryParam", json);
		} else {
			// A null query sends an empty parameter array rather than a null one.
			params = new NameValuePair[0];
		}

		url = String.format(urlTemplate, primaryHost, primaryPort, actionMethod);
		prepare(url, params);

		return execute();
	}

	protected int sendPost(Object query, String actionMethod) {
		NameValuePair[] params = null;
		String json = "";
		if (query != null) {
			json = toJson(query);
			params = new NameValuePair[1];
			params[0] = new NameValuePair("jsonQueryParam", json);
		} else {
			params = new NameValuePair[0];
		}

		// Unlike sendRequest, this fills primaryActionUrl with the backup host and port and
		// ignores urlTemplate.
		url = String.format(primaryActionUrl, backupHost, backupPort, actionMethod);
		Log.i("post url"," "+url+"?jsonQueryParam="+json);
		prepare(url, params);

		return execute();
	}

	public ResultBean<T> parseList(Class Class) {
		String body = response.getBody();
		resultBean = new ResultBean<T>();
		JSONObject result;
		try {
			result = new JSONObject(body);
			// Only a ret text longer than one character can be an array. A code such as "1" goes
			// straight to getInt, while "-1" has length 2, is not an array, and reaches the getInt
			// at the inner else.
			if(result.getString("ret").length()>1){
				JSONArray jsonArray = result.optJSONArray("ret");
				if (jsonArray != null) {
					JsonMapper mapper = new JsonMapper();
					// Maps the array into a list of the given element class, and error number 1
					// marks a parsed list.
					resultBean.ret = (ArrayList) JsonMapper.fromJsonType(jsonArray.toString(),
							mapper.getCollectionType(resultBean.getRet().getClass(),Class));
					resultBean.setErrorNum(1);
				}else {
					resultBean.setErrorNum(result.getInt("ret"));
				}
			}else {
				resultBean.setErrorNum(result.getInt("ret"));
			}
			Log.e("testinfo", resultBean.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed body or a missing ret key yields error number -8.
			resultBean.setErrorNum(-8);
		}
		return resultBean;
	}
	
	public RefuelRecordBean parseRefuelRecord() {
		RefuelRecordBean re=null;
		String body = response.getBody();
		JSONObject result;
		try {
			result = new JSONObject(body);
			// Only ret 1 builds a bean. A missing oilnumber or id throws before that, so null is
			// returned, as it is for any other code.
			int ret = result.getInt("ret");
			switch (ret) {
			case 1:
				double oilNumber=result.getDouble("oilnumber");
				result.getString("id");
				
				re=new RefuelRecordBean();
				re.setOilnumber(oilNumber);
				break;
			case -1:
				re=null;
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return re;
	}
	
	public Boolean parseBoolean(){
		boolean rs=false;
		String body = this.response.getBody();
		JSONObject result;
		try {
			result = new JSONObject(body);
			// Returns false for any code other than 1 and for a body that cannot be parsed.
			if(result.getInt("ret")==1){
				rs=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return rs;
	}

	public String parseRestrictionNum() {
		String ret = null;
		String body = response.getBody();
		JSONObject result;
		try {
			result = new JSONObject(body);
			// An array ret gives the restrictionnum of its first element, and a longer non-array
			// ret gives the fixed text. A one-character ret, an empty array or a parse error
			// leaves the result null.
			if(result.getString("ret").length()>1){
				JSONArray jsonArray = result.optJSONArray("ret");
				if (jsonArray != null) {
					ret = jsonArray.getJSONObject(0).getString("restrictionnum");
				}else {
					ret = "不限行";
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}
	

	@Override
	public void finalize() {
		httpSender = null;
		response = null;
		params = null;
		url = null;
		urlTemplate = null;
	}
	
	/** 检查响应, 返回结果码 . */
	public int execute() {
		// Returns -1 when checkResponse passes and 1 otherwise.
		success = checkResponse(response);
		if (!isSuccess()) {
			return 1;
		}
		return -1;
	}

	public void prepare(String url, NameValuePair[] params) {
		this.url = url;
		this.params = params;
		response = httpSender.send(url, params);
	}

	/** 检查response响应码 及 @isSuccess */
	private boolean checkResponse(HttpResponse response) {
		// Because && binds tighter than ||, this is true for a non-null response that reports
		// success and also when no response is stored.
		return response != null && response.isSuccess() || response == null;
	}

	public boolean isSuccess() {
		return success;
	}
}
