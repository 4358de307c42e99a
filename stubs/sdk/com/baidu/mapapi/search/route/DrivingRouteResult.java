/* Stand-in for the Baidu map SDK's DrivingRouteResult: the route lines found (one, or none). */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
	private final List<DrivingRouteLine> lines;

	DrivingRouteResult(DrivingRouteLine line) {
		lines = line == null ? Collections.<DrivingRouteLine>emptyList() : Collections.singletonList(line);
		error = line == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
	}

	public List<DrivingRouteLine> getRouteLines() {
		return lines;
	}
}
