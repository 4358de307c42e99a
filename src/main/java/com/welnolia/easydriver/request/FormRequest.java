/*
 * Sends form parameters to a named server action and exposes the response body.
 */
package com.welnolia.easydriver.request;

import org.apache.commons.httpclient.NameValuePair;

/**
 * 用于向服务器发送表单数据的请求类
 * 
 *
 */
public class FormRequest extends BaseRequest
{
	/**
	 * 向服务器发送表单数据
	 * @param action 服务器端响应请求的action名称
	 * @param params 表单参数
	 * @return 操作结果码
	 */
	public int submitForm(String action, NameValuePair[] params)
	{
		// prepare runs before execute; getResult reads the response afterwards.
		prepare(action, params);
		return execute();
	}

	/**
	 * 获取处理结果字符串
	 * @return 处理结果字符串
	 */
	public String getResult()
	{
		return response.getBody();
	}
}
