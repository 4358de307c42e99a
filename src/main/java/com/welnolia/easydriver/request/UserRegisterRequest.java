/*
 * Registers a user by sending a BUserinfo with name, password, phone and city to the addUser
 * action.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BCity;
import com.welnolia.easydriver.bean.BUserinfo;
import com.welnolia.easydriver.network.FormatUtil;

/**
 * 用户注册请求
 * 
 *
 */
public class UserRegisterRequest extends UserLoginRequest
{
	public int registerUser(String username, String userpwd, String telphone,
			String cityId)
	{
		// Returns -4 without any request when FormatUtil.anyEmpty reports any of the four
		// arguments empty.
		if(FormatUtil.anyEmpty(username, userpwd, telphone, cityId))
			return -4;
		
		BUserinfo userinfo = new BUserinfo();
		userinfo.setUsername(username);
		userinfo.setUserpwd(userpwd);
		userinfo.setTelphone(telphone);
		BCity city = new BCity();
		city.setCityid(cityId);
		userinfo.setCity(city);
		
		return sendRequest(userinfo, "addUser");
	}
	
}
