/*
 * Runs the fragment's date-range GIS query off the calling thread and sends exactly one Message to
 * fragment.handler. what stays 17 unless the request and the server both return 1 and the list is
 * non-empty after dropPointsWithoutPosition has run on it; then what is 18 and obj holds the list.
 */
package com.welnolia.easydriver.act.fragment;

import android.os.Message;

import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.QueryParam;
import com.welnolia.easydriver.bean.ResultBean;
import com.welnolia.easydriver.request.GisreportRequest;

class GisReportQueryThread extends Thread {
	private final QueryParam queryParam;
	final ChooseTimeFragment fragment;

	GisReportQueryThread(ChooseTimeFragment fragment,QueryParam queryParam){
		this.fragment=fragment;
		this.queryParam = queryParam;
	}

	@SuppressWarnings({ "rawtypes"})
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 17;
		int gisreport = fragment.gisReportRequest.findByDateRange(queryParam);
		if(gisreport==1){
			ResultBean resultBean = fragment.gisReportRequest.parseList(BGisreport.class);
			int errorNum = resultBean.getErrorNum();
			if(errorNum==1){
				// Filtering runs before the size check, so a list emptied by it is reported as 17.
				GisreportRequest.dropPointsWithoutPosition(resultBean.getRet());
				if(resultBean!=null){
					if(resultBean.getRet().size()>0){
						msg.obj = resultBean.getRet();
						msg.what = 18;
					}
				}
			}
		}
		fragment.handler.sendMessage(msg);
	}

}
