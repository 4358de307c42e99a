/* Stand-in for the Baidu map demo's PoiOverlay: one marker per place of a PoiResult; a tap on one
 * calls onPoiClick with its index. */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker is made for each place that has a location. A tapped marker's index in getOverlays is
 * matched to the nth located place. For places [A without location, B, C], marker 1 gives
 * onPoiClick(2).
 */
public class PoiOverlay extends OverlayManager {
	private PoiResult poiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	public void setData(PoiResult poiResult) {
		this.poiResult = poiResult;
	}

	public PoiResult getPoiResult() {
		return poiResult;
	}

	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> list = new ArrayList<OverlayOptions>();
		if (poiResult != null) {
			for (PoiInfo p : poiResult.getAllPoi()) {
				if (p.location != null) {
					list.add(new MarkerOptions().position(p.location));
				}
			}
		}
		return list;
	}

	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		int k = getOverlays().indexOf(marker);
		List<PoiInfo> pois = poiResult == null ? new ArrayList<PoiInfo>() : poiResult.getAllPoi();
		for (int i = 0; k >= 0 && i < pois.size(); i++) {
			if (pois.get(i).location != null && k-- == 0) {
				return onPoiClick(i);
			}
		}
		return false;
	}
}
