/*
 * Marks messages read and fetches the latest message for an automobile and message type. The
 * sendRequest override makes every message query carry a second form field, messageType, beside
 * the JSON. findLatestMessage builds the same two fields by hand but serializes only the
 * automobile stub. Both routes end in the base class's prepare and execute.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.consts.ServerConfig.primaryHost;
import static com.welnolia.easydriver.consts.ServerConfig.primaryPort;
import static com.welnolia.easydriver.network.JsonMapper.toJson;
import static com.welnolia.easydriver.util.Validator.anyEmpty;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BMessageinfo;

import org.apache.commons.httpclient.NameValuePair;

public class MessageRequest extends BaseRequest<BMessageinfo> {
	public int markRead(String id) {
		if (anyEmpty(id)) {
			return -4;
		}

		BMessageinfo msg = new BMessageinfo();
		msg.setMessageid(id);
		// State 1 is the value this call writes. messageType stays unset, so the override passes
		// null as the messageType value.
		msg.setMessagestate(new Byte("1"));

		return sendRequest(msg, "updateMessageinfo");
	}
	
	/**
	 * 按车辆 autoId 和消息类型 msgType 查询最近的消息
	 */
	public int findLatestMessage(String autoId,String msgType) {
		if (anyEmpty(autoId, msgType)) {
			return -4;
		}
		BMessageinfo msg = new BMessageinfo();

		msg.setAutomobile(new BAutomobile(autoId));
		msg.messageType=msgType;

		
		NameValuePair[] params = null;

		{
			// Only the automobile is serialized, not the whole message.
			String json = toJson(msg.getAutomobile());
			params = new NameValuePair[2];
			params[0] = new NameValuePair("jsonQueryParam", json);
			params[1] = new NameValuePair("messageType", msg.messageType);
		}

		url = String.format(urlTemplate, primaryHost, primaryPort, "findAllRecentlyOneMessage");
		prepare(url, params);

		return execute();

	}

	@Override
	protected int sendRequest(Object query, String actionMethod) {
		// A query that is not a BMessageinfo throws ClassCastException here; a null query casts
		// without error and is posted with no fields.
		BMessageinfo msg = (BMessageinfo) query;
		NameValuePair[] params = null;

		if (query != null) {
			String json = toJson(query);
			params = new NameValuePair[2];
			params[0] = new NameValuePair("jsonQueryParam", json);
			params[1] = new NameValuePair("messageType", msg.messageType);
		} else {
			params = new NameValuePair[0];
		}

		url = String.format(urlTemplate, primaryHost, primaryPort, actionMethod);
		prepare(url, params);

		return execute();
	}
}
