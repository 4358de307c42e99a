/* Stand-in for the Baidu map SDK's PoiSearch: no network. It searches the places a test handed to
 * addPlace (none by default, so a search finds nothing) and answers on the main Looper. */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PoiSearch {
	private static final List<PoiInfo> places = new CopyOnWriteArrayList<PoiInfo>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private volatile OnGetPoiSearchResultListener listener;
	private volatile boolean destroyed;

	private PoiSearch() {
	}

	/** For tests: a place that searches (and GeoCoder, by name or address) can find. */
	public static void addPlace(PoiInfo place) {
		places.add(place);
	}

	public static void clearPlaces() {
		places.clear();
	}

	public static List<PoiInfo> getPlaces() {
		return new ArrayList<PoiInfo>(places);
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** Places whose name or address holds the keyword, within the radius, nearest first. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		final LatLng centre = option.getLocation();
		String keyword = option.getKeyword() == null ? "" : option.getKeyword();
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo p : places) {
			boolean named = (p.name != null && p.name.contains(keyword))
					|| (p.address != null && p.address.contains(keyword));
			if (named && p.location != null && centre != null && (option.getRadius() <= 0
					|| metres(centre, p.location) <= option.getRadius())) {
				found.add(p);
			}
		}
		found.sort(Comparator.comparingDouble(p -> metres(centre, p.location)));
		final PoiResult result = new PoiResult(
				found.subList(0, Math.min(found.size(), Math.max(option.getPageCapacity(), 0))));
		main.post(() -> {
			if (!destroyed && listener != null) {
				listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiInfo hit = null;
		for (PoiInfo p : places) {
			if (p.uid != null && p.uid.equals(option.getPoiUid())) {
				hit = p;
			}
		}
		final PoiDetailResult result = new PoiDetailResult(hit);
		main.post(() -> {
			if (!destroyed && listener != null) {
				listener.onGetPoiDetailResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		destroyed = true;
	}

	static double metres(LatLng a, LatLng b) {
		double dLat = Math.toRadians(b.latitude - a.latitude);
		double dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
				* Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
