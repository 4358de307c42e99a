/*
 * Requests GPS report data for a vehicle. Each finder wraps its arguments in a BGisreport or
 * QueryParam and passes it with an action name to sendRequest, returning that call's result code,
 * while a static helper prunes a point list in place.
 */
package com.welnolia.easydriver.request;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BGisreport;
import com.welnolia.easydriver.bean.QueryParam;

import java.util.ArrayList;
import java.util.Date;

public class GisreportRequest extends BaseRequest<BGisreport> {
	public int findByDateRange(QueryParam param) {
		return sendRequest(param, "findGisreportByDateRange");
	}
	
	public int findRecentGisreport(String automobileId) {
		// Only the vehicle id is set on this query object before it is serialized.
		BGisreport gisreport = new BGisreport();
		gisreport.setAutomobile(new BAutomobile(automobileId));
		
		return sendRequest(gisreport, "findRecentlyGisreport");
	}
	
	public int findGisreportAndSpeedStyle(String autoId,String driveTurnId,Date reportDate) {
		BGisreport gisreport = new BGisreport();
		gisreport.setAutomobile(new BAutomobile(autoId));
		gisreport.setDriveturnid(driveTurnId);
		gisreport.setReportdate(reportDate);
		
		return sendRequest(gisreport, "findGisreportAndSpeedStyle");
	}

	/**
	 * Drops the points that have neither a Baidu coordinate (zero when absent) nor a raw one, since
	 * a trace cannot place them.
	 */
	public static void dropPointsWithoutPosition(ArrayList<BGisreport> points) {
		// Walks backward so that removing index i never shifts an element not yet visited. For
		// example, removing index 3 of 5 leaves indices 0 to 2 in place.
		for (int i = points.size() - 1; i >= 0; i--) {
			BGisreport point = points.get(i);
			if ((point.getBaiduLatitude() == 0 && point.getLatitude() == null)
					|| (point.getBaiduLongitude() == 0 && point.getLongitude() == null)) {
				points.remove(i);
			}
		}
	}
}
