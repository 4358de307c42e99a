/* Stand-in for the Baidu map SDK's BaiduMap: keeps the overlays, map status, my-location layer and
 * listeners it is given; getters let a test read them, perform* methods let a test tap the map. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView view;
	private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	private volatile MapStatus mapStatus = new MapStatus(null, 12f);
	private volatile boolean myLocationEnabled;
	private volatile boolean trafficEnabled;
	private volatile MyLocationConfiguration myLocationConfiguration;
	private volatile MyLocationData myLocationData;
	private volatile OnMapClickListener mapClickListener;
	private volatile OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.postInvalidate();
	}

	/**
	 * The configuration is kept but never drawn: MapView shows my location as a plain blue dot
	 * whatever the mode or custom marker, while the SDK uses the custom marker.
	 */
	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.postInvalidate();
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
		view.postInvalidate();
	}

	/** No animation: the new status is kept at once, as setMapStatus does. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options instanceof MarkerOptions ? new Marker(options, this)
				: new Overlay(options, this);
		overlays.add(overlay);
		view.postInvalidate();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		view.postInvalidate();
	}

	public void clear() {
		for (Overlay o : overlays) {
			o.map = null;
		}
		overlays.clear();
		view.postInvalidate();
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/**
	 * Only the flag is kept and the view is not redrawn; the SDK shows a traffic layer on the map
	 * when this is enabled.
	 */
	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	// ---- for tests ----

	/** The overlays on the map, oldest first. */
	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
	}

	/** The markers among the overlays, oldest first. */
	public List<Marker> getMarkers() {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : overlays) {
			if (o instanceof Marker) {
				markers.add((Marker) o);
			}
		}
		return markers;
	}

	/** Centre (target, null until set) and zoom. */
	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public MyLocationConfiguration getMyLocationConfiguration() {
		return myLocationConfiguration;
	}

	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}


	/** A tap on the map at point: the map click listener, if any, hears it. */
	public void performMapClick(LatLng point) {
		if (mapClickListener != null) {
			mapClickListener.onMapClick(point);
		}
	}

	/** A tap on a marker: the marker click listener, if any, hears it. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
