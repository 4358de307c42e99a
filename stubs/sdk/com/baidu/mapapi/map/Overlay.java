/* Stand-in for the Baidu map SDK's Overlay: an item on a BaiduMap, keeping the options it was made from. */
package com.baidu.mapapi.map;

public class Overlay {
	private final OverlayOptions options;
	volatile BaiduMap map;

	Overlay(OverlayOptions options, BaiduMap map) {
		this.options = options;
		this.map = map;
	}

	public void remove() {
		BaiduMap m = map;
		map = null;
		if (m != null) {
			m.removeOverlay(this);
		}
	}

	/** For tests: the MarkerOptions, PolylineOptions, CircleOptions or TextOptions it was made from. */
	public OverlayOptions getOptions() {
		return options;
	}
}
