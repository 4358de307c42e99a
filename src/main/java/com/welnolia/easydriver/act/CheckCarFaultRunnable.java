package com.welnolia.easydriver.act;

import com.welnolia.easydriver.bean.CheckCarBreakCodeBean;
import com.welnolia.easydriver.request.RecentBreakCodeRequest;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CheckCarFaultRunnable implements Runnable {

	final CheckCarActivity activity;

	CheckCarFaultRunnable(CheckCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// In debug mode the request is skipped and the check runs with an empty fault string.
		if(ServerConfig.debugEnabled){
			activity.parseFaultCodes("");
			activity.workHandler.sendEmptyMessage(0);
		}else{
		RecentBreakCodeRequest request = new RecentBreakCodeRequest();
		request.findRecentlyBreak(activity.checkDataKey, new Date());
		try {
			String faultJson = request.getRawResponse();
			// A missing body or an empty JSON object means no data was reported today, so the UI
			// gets -10.
			if(faultJson == null || faultJson.equals("{}")){
				activity.workHandler.sendEmptyMessage(-10);
				return;
			}
			JSONObject faultJo = new JSONObject(faultJson);
			// getString throws JSONException when "ret" is absent; that is caught below and the
			// UI gets -10.
			String ret = faultJo.getString("ret");
			CheckCarBreakCodeBean brace = null;
			if(ret != null && !ret.equals("")){
				// Status codes returned in "ret" are forwarded to the UI handler
				if(ret.equals("{}")){
					activity.workHandler.sendEmptyMessage(-10);
					return;
				}else if(ret.equals("-29")){
					activity.workHandler.sendEmptyMessage(-29);
					return;
				}else if(ret.equals("-30")){
					activity.workHandler.sendEmptyMessage(-30);
					return;
				}else if(ret.equals("-31")){
					// -31 and -25 are treated as a check with no faults rather than as errors.
					activity.parseFaultCodes("");
					activity.workHandler.sendEmptyMessage(0);
					return;
				}else if(ret.equals("-32")){
					activity.workHandler.sendEmptyMessage(-32);
					return;
				}else if(ret.equals("-25")){
					activity.parseFaultCodes("");
					activity.workHandler.sendEmptyMessage(0);
					return;
				}else if(ret.equals("-37")){
					activity.workHandler.sendEmptyMessage(-37);
					return;
				}
				// Any other non-empty "ret" is read as the fault bean itself.
				brace = JsonMapper.fromJson(ret, CheckCarBreakCodeBean.class);
			}
			// An empty fault code is a check with no faults. The codes are parsed before the UI is
			// told, so the result shows them.
			if(brace != null){
				activity.parseFaultCodes(brace.getFaultstatecode() == null ? "" : brace.getFaultstatecode());
				activity.workHandler.sendEmptyMessage(0);
			}else{
				activity.workHandler.sendEmptyMessage(-10);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.workHandler.sendEmptyMessage(-10);
		}
		}
	}

}
