/* Stand-in for the WeChat SDK's BaseReq: a request from WeChat (a parameter type only here). */
package com.tencent.mm.sdk.openapi;

public class BaseReq {
	public String transaction;
}
