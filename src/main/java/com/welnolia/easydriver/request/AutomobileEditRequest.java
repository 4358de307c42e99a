/*
 * Builds automobile records for the find, add and update actions and sends each through the
 * inherited sendRequest, which serializes the object to JSON and posts it. Each method returns -4
 * without any network call when a required field is empty; otherwise it returns the code from
 * execute. Related objects such as the user, type, feature and corporation are attached as stubs
 * that hold only their ids. getRawResponse exposes the body of the last call, so it is only
 * meaningful after one of the send methods has run.
 */
package com.welnolia.easydriver.request;

import static com.welnolia.easydriver.util.Validator.anyEmpty;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welnolia.easydriver.bean.BAutocorporation;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.bean.BEnterpriseinfo;
import com.welnolia.easydriver.bean.BUserinfo;

public class AutomobileEditRequest extends AutomobileRequest {
	
	
	/**
	 * The query carries nothing but a user stub, so the lookup is by owner.
	 */
	public int findAutomobile(String userId) {
		if (anyEmpty(userId)) {
			return -4;
		}
		ObjectMapper mapper = new ObjectMapper();
		mapper.setSerializationInclusion(JsonInclude.Include.NON_DEFAULT);
		
		BAutomobile automobile = new BAutomobile();
		BUserinfo user = new BUserinfo();
		user.setUserid(userId);
		
		automobile.setUserinfo(user);
		
		return sendRequest(automobile, "findAutomobile");
	}
	
	public int addAutomobile(String userid,String autotypeId,String autofeatureId,String autocorpId,
			String autonumber,Byte oiltype,String autoengine,String autoserialnumber,String comments,String enterId) {
		// autoengine, oiltype, comments and enterId are not checked, so they may be null or empty
		// and are still set on the object.
		if (anyEmpty(userid,autotypeId,autofeatureId,autonumber,autocorpId,autoserialnumber)) {
			return -4;
		}
		
		BAutomobile automobile = new BAutomobile();
		BUserinfo me = new BUserinfo();
		me.setUserid(userid);
		BAutofeature autofeature = new BAutofeature(autofeatureId);
		BAutotype autotype = new BAutotype(autotypeId);
		BAutocorporation autocorp = new BAutocorporation(autocorpId);
		automobile.setUserinfo(me);
		automobile.setAutofeature(autofeature);
		automobile.setAutotype(autotype);
		automobile.setOiltype(oiltype);
		automobile.setAutocorporation(autocorp);
		automobile.setAutonumber(autonumber);
		automobile.setComments(comments);
		automobile.setAutoengine(autoengine);
		automobile.setAutoserialnumber(autoserialnumber);
		// The enterprise stub is built even when enterId is empty.
		automobile.setEnterprise(new BEnterpriseinfo(enterId));
	
		
		return sendRequest(automobile, "addAutomobile");
	}
	
	public int updateAutomobile(String userId,String valueOf,String autotypeId,String autofeatureId,
			String autocorpId, String autoNum,Byte oiltype,String autoengine,String autoserialnumber,String comments) {
		// Unlike addAutomobile, userId is not required here; valueOf, which is passed to the
		// BAutomobile constructor, is required instead.
		if (anyEmpty(valueOf,autotypeId,autofeatureId,autoNum,autocorpId,autoserialnumber)) {
			return -4;
		}
		
		BAutomobile automobile = new BAutomobile(valueOf);
		BUserinfo user = new BUserinfo();
		user.setUserid(userId);
		automobile.setUserinfo(user);
		BAutofeature autofeature = new BAutofeature(autofeatureId);
		BAutotype autotype = new BAutotype(autotypeId);
		BAutocorporation autocorp = new BAutocorporation(autocorpId);
		automobile.setAutofeature(autofeature);
		automobile.setAutotype(autotype);
		automobile.setOiltype(oiltype);
		automobile.setAutocorporation(autocorp);
		automobile.setAutonumber(autoNum);
		automobile.setComments(comments);
		automobile.setAutoengine(autoengine);
		automobile.setAutoserialnumber(autoserialnumber);
		
		// No enterprise stub is attached on the update path.
		return sendRequest(automobile, "updateAutomobile");
	}
	
	
	/**
	 * Reads the body kept by the last prepare call. Before any request the response field is still
	 * null, and this call then throws NullPointerException.
	 */
	public String getRawResponse(){
		return response.getBody();
	}

}
