/* Stand-in for the Baidu map SDK's MapStatusUpdateFactory: builds centre/zoom updates. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Each update sets only the parts given; a part left null keeps the map's current value.
 */
public final class MapStatusUpdateFactory {
	private MapStatusUpdateFactory() {
	}

	public static MapStatusUpdate newLatLng(LatLng centre) {
		return new MapStatusUpdate(centre, null);
	}

	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom);
	}

	public static MapStatusUpdate newLatLngZoom(LatLng centre, float zoom) {
		return new MapStatusUpdate(centre, zoom);
	}
}
