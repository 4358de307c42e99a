/* Stand-in for the Baidu map SDK's GeoCoder: no network. An address written "lat,lng" answers with
 * that point; otherwise a place given to PoiSearch.addPlace whose name or address equals it; else
 * RESULT_NOT_FOUND. The answer comes on the main Looper. */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

public class GeoCoder {
	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile OnGetGeoCoderResultListener listener;
	private volatile boolean destroyed;
	private volatile GeoCodeOption lastOption;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean geocode(GeoCodeOption option) {
		lastOption = option;
		String address = option.getAddress() == null ? "" : option.getAddress().trim();
		final GeoCodeResult result = new GeoCodeResult(option.getAddress(), locate(address));
		main.post(() -> {
			if (!destroyed && listener != null) {
				listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	private static LatLng locate(String address) {
		String[] parts = address.split(",");
		if (parts.length == 2) {
			try {
				return new LatLng(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
			} catch (NumberFormatException e) {
				// not a coordinate pair: look it up among the places
			}
		}
		for (PoiInfo p : PoiSearch.getPlaces()) {
			if (p.location != null && (address.equals(p.name) || address.equals(p.address))) {
				return p.location;
			}
		}
		return null;
	}

	public void destroy() {
		destroyed = true;
	}

	/** For tests: the last option given to geocode. */
	public GeoCodeOption getLastOption() {
		return lastOption;
	}
}
