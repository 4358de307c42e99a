/*
 * Posts form parameters over HTTP with Apache Commons HttpClient and wraps the result in an
 * HttpResponse. send logs the URL with parameter values masked, then delegates to doPost. doPost
 * builds a PostMethod, executes it and releases the connection; on an I/O error it retries once
 * through retry. The retry counter lives on the instance and only grows, so one sender gets at
 * most one retry in its lifetime.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.util.Validator.anyEmpty;

import android.util.Log;

import java.io.IOException;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class HttpSender {
	private HttpClient client = null;
	private PostMethod method = null;
	private boolean released = false;
	private int retryCount = 0;
	private boolean ioError = false;

	public HttpSender() {
		client = new HttpClient();
		// 10-second connect timeout; the 60-second socket timeout is set per request in doPost.
		client.getHttpConnectionManager().getParams()
				.setConnectionTimeout(10000);
	}
	
	@Override
	protected void finalize() {
		client = null;
		method = null;
	}

	/** 主要用于POST发送 , 默认使用POST发送 */
	public HttpResponse send(String url, NameValuePair[] params) {
		
		String requestParams = "";
		{
			requestParams += url + "?";
			// Example: params named jsonQueryParam and messageType log as
			// url?jsonQueryParam=***,messageType=***, and with zero params only url? is logged.
			int len = params.length;
			for (int i = 0,ll = len-1 ; i < len; i++) {
				if (i == ll) {
					requestParams += params[i].getName() + "=***";
				} else {
					requestParams += params[i].getName() + "=***" + ",";
				}
			}
		}
		
		Log.i("post url", "**********url= " + requestParams + "-------");
		return doPost(url, params);
	}

	private HttpResponse retry(String url, NameValuePair[] params) {
		HttpResponse response = null;

		// Repeats doPost's own guard, so a second attempt happens only once per sender.
		if (ioError && retryCount < 1) {
			retryCount++;
			response = doPost(url, params);
		}

		return response;
	}

	private HttpResponse doPost(String url, NameValuePair[] params) {
		HttpResponse response = null;
		// Cleared first so that an I/O failure from an earlier call cannot trigger a retry of this
		// one.
		ioError = false;

		// When anyEmpty reports url or params as empty, null is returned without contacting the
		// server, and BaseRequest then holds a null response.
		if (anyEmpty(url, params))
			return null;
		
		method = new PostMethod(url);
		method.getParams().setParameter("http.socket.timeout", 60000);
		method.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		method.setRequestBody(params);

		response = new HttpResponse();

		String charset = method.getRequestCharSet();

		method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());

		try {
			int statusCode = client.executeMethod(method);
			response.setStatusCode(statusCode);
			if (statusCode == HttpStatus.SC_OK) {
				response.setSuccess(false);
			}
			charset = method.getResponseCharSet();
			response.setBody(method.getResponseBodyAsString());
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			ioError = true;
			e.printStackTrace();
		} finally {
			// The connection is released on every path, before any retry opens a new one.
			method.releaseConnection();
			released = true;
		}

		// 发生IO异常时重试一次
		if (ioError && retryCount < 1) {
			response = retry(url, params);
		}

		return response;
	}
}
