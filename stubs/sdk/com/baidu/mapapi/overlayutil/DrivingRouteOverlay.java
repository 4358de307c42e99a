/* Stand-in for the Baidu map demo's DrivingRouteOverlay: a route line plus start and end markers
 * whose icons come from getStartMarker/getTerminalMarker. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one blue polyline through the route's points, then start and end markers. Their icons
 * come from the two getters, which return null unless a subclass overrides them. Without setData,
 * the list is empty.
 */
public class DrivingRouteOverlay extends OverlayManager {
	private DrivingRouteLine routeLine;

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(DrivingRouteLine routeLine) {
		this.routeLine = routeLine;
	}

	public BitmapDescriptor getStartMarker() {
		return null;
	}

	public BitmapDescriptor getTerminalMarker() {
		return null;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> list = new ArrayList<OverlayOptions>();
		if (routeLine != null) {
			list.add(new PolylineOptions().width(10).color(0xAA3A80F0).points(routeLine.getPoints()));
			list.add(new MarkerOptions().position(routeLine.getStartLocation()).icon(getStartMarker()));
			list.add(new MarkerOptions().position(routeLine.getTerminalLocation()).icon(getTerminalMarker()));
		}
		return list;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
