/* Stand-in for the Baidu map SDK's DrivingRouteLine: here the straight line from start to end. */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrivingRouteLine {
	private final LatLng start;
	private final LatLng end;

	DrivingRouteLine(LatLng start, LatLng end) {
		this.start = start;
		this.end = end;
	}

	public LatLng getStartLocation() {
		return start;
	}

	public LatLng getTerminalLocation() {
		return end;
	}

	/** The line's points: start, then end. */
	public List<LatLng> getPoints() {
		return Collections.unmodifiableList(Arrays.asList(start, end));
	}
}
