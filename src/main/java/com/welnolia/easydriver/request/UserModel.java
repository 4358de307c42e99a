/*
 * Builds BUserinfo payloads for profile and password changes and sends both under the server
 * method "updateUser", returning -4 without any request when the input is rejected.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BCity;
import com.welnolia.easydriver.bean.BUserinfo;
import com.welnolia.easydriver.network.FormatUtil;

public class UserModel extends UserLoginRequest {
	// Rejected only when no field besides the user id is given.
	public int updateUser(String username,String userid,String newUserPass,String newPhoneNum,String newCityId){
		// res counts only a missing username, and any later non-empty field resets it to 0.
		// Example: username null and newCityId "5" give res 1, then 0, so the request goes out
		// with only the city set.
		int res=0;
		BUserinfo user =new BUserinfo();
		if(FormatUtil.anyEmpty(userid)){
			return -4;
		} else {
			user.setUserid(userid);
		}
		if(!FormatUtil.anyEmpty(username)){
			user.setUsername(username);
		}else{
			res=res+1;
		}
		if(!FormatUtil.anyEmpty(newUserPass)){
			user.setUserpwd(newUserPass);
			res=0;
		}
		if(!FormatUtil.anyEmpty(newPhoneNum)){
			user.setTelphone(newPhoneNum);
			res=0;
		}
		if(!FormatUtil.anyEmpty(newCityId)){
			BCity city=new BCity();
			city.setCityid(newCityId);
			user.setCity(city);
			res=0;
		}
		if(res!=0){
			return -4;
		}else{
			return sendRequest(user, "updateUser");
		}
	}
	
	/**
	 * 修改密码
	 * @param userid 用户id
	 * @param password 用户密码
	 * @param oldPwd 用户的旧密码
	 */
	public int updatePassword(String userid,String password, String oldPwd) {
		int res=0;
		BUserinfo user =new BUserinfo();
		if(FormatUtil.anyEmpty(userid)){
			return -4;
		} else {
			user.setUserid(userid);
		}
		// Both the new and the old password are required; if either is empty, res becomes 1 and -4
		// is returned.
		if(!FormatUtil.anyEmpty(password)&& !FormatUtil.anyEmpty(oldPwd)){
			user.setUserpwd(password);
			user.setOldpwd(oldPwd);
		}else{
			res=1;
		}
		if(res!=0){
			return -4;
		}else{
			return sendRequest(user, "updateUser");
		}
	}
	
}
