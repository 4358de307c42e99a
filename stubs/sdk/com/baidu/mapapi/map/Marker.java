/* Stand-in for the Baidu map SDK's Marker: the Overlay that BaiduMap.addOverlay makes from MarkerOptions. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
	Marker(OverlayOptions options, BaiduMap map) {
		super(options, map);
	}

	public LatLng getPosition() {
		return ((MarkerOptions) getOptions()).getPosition();
	}

	public BitmapDescriptor getIcon() {
		return ((MarkerOptions) getOptions()).getIcon();
	}
}
