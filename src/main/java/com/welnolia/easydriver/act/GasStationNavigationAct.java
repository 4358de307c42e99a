/*
 * Draws a driving route from the car's current position to a gas station and redraws it as the
 * position changes. The station's coordinates come from intent extras. loadStations starts a
 * LocationThread, and planRoute takes the current position as [latitude, longitude]. A successful
 * route result draws the overlay and calls loadStations again, so the cycle repeats until a route
 * search fails or the activity is destroyed. firstPlan makes the loading dialog and the
 * zoom-to-route happen only once. A separate path geocodes the user's city and moves the map
 * there.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.welnolia.easydriver.request.SessionStore;

/**
 * 加油站导航Activity
 */
public class GasStationNavigationAct extends BaseActivity implements BaiduMap.OnMapClickListener, 
																OnGetGeoCoderResultListener,
																OnGetRoutePlanResultListener{
	
	MapView mapView;
	BaiduMap baiduMap;
	RoutePlanSearch routePlanSearch = null;
	String cityName;
	OverlayManager overlayManager  = null;
	
	Handler handler = new GasStationLocationHandler(GasStationNavigationAct.this);
	/**
	 * Station position as [latitude, longitude], the same layout planRoute expects for the current
	 * position.
	 */
	double[] stationLatLng = new double[2]; 
	/**
	 * Thirty seconds in milliseconds: 30 * 1000 = 30000.
	 */
	private final int requestFreq = 30 * 1000;
	boolean firstPlan = true;
	/**
	 * Set first in onDestroy; loadStations and planRoute check it so that results arriving later
	 * start no new work.
	 */
	boolean isDestory = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gas_station_navigation);
		((TextView)findViewById(R.id.tv_name)).setText("\u52a0\u6cb9\u7ad9\u5bfc\u822a");
		cityName = SessionStore.getCurrentCarId(activity);
		mapView = (MapView) findViewById(R.id.gas_station_navigation_mapview);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(GasStationNavigationAct.this);
		
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch.setOnGetRoutePlanResultListener(GasStationNavigationAct.this);
		
		Intent intent = getIntent();
		String latStr = intent.getStringExtra("latitude");
		String lngStr = intent.getStringExtra("longitude");
		// parseDouble needs both extras: a missing one throws NullPointerException and a malformed
		// one throws NumberFormatException.
		stationLatLng[0] = Double.parseDouble(latStr);
		stationLatLng[1] = Double.parseDouble(lngStr);
		Log.i("act", "latitude=" + latStr);
		Log.i("act", "longitude=" + lngStr);
		loadStations();
	}
	
	/**
	 * 规划驾车路线
	 * @param currentLatLng
	 */
	void planRoute(double[] currentLatLng){
		PlanNode start = PlanNode.withLocation(new LatLng(currentLatLng[0], currentLatLng[1]));
		PlanNode end = PlanNode.withLocation(new LatLng(stationLatLng[0], stationLatLng[1]));
		// After the first plan the earlier route is still drawn, so the map is cleared before the
		// new search; on the first plan there is nothing to clear.
		if (firstPlan == false && baiduMap != null && !isDestory) {
			baiduMap.clear();
		}
		// The search is asynchronous; its result arrives in onGetDrivingRouteResult.
		routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(start).to(end));
		
		// The map is centered on the current position right away, before the route comes back.
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(new LatLng(currentLatLng[0], currentLatLng[1]));
		baiduMap.setMapStatus(status);
	}

	@Override
	public void onMapClick(LatLng point) {
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		return false;
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		// On failure nothing calls loadStations again, so the refresh cycle stops. On the first
		// plan the loading dialog is dismissed here, as after a failed location.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			if (firstPlan) {
				loadingDialog.dismiss();
			}
			SessionStore.showToast(activity, "\u62b1\u6b49\uff0c\u672a\u627e\u5230\u7ed3\u679c", Toast.LENGTH_SHORT).show();
			return;
		}
		
		if (result.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Only the first route line is drawn. The overlay also takes marker clicks, and
			// overlayManager keeps the latest one.
			DrivingRouteOverlay overlay = new StationRouteOverlay(baiduMap);
			overlayManager = overlay;
			baiduMap.setOnMarkerClickListener(overlay);
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			if (firstPlan) {
				loadingDialog.dismiss();
				firstPlan = false;
				// Fits the view to the route only once; later refreshes keep the zoom the user
				// has.
				overlay.zoomToSpan();
			}
			// Starts the next location round, which keeps the route updating.
			loadStations();
		}
		
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult arg0) {
		
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
		
	}

	@Override
	protected void onPause() {
		// The MapView is paused and resumed along with the activity.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		isDestory = true;
		// The route search always exists after onCreate, but the geocoder exists only if
		// geocodeCity ran.
		if (routePlanSearch != null) {
			routePlanSearch.destroy();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}
	
	private void loadStations(){
		if (isDestory) {
			return;
		}
		if (firstPlan) {
			loadingDialog.show();
		}
		new LocationThread(GasStationNavigationAct.this).start();
	}
	
	/**
	 * Route overlay with a car icon at the start and a gas-station icon at the end.
	 */
	private class StationRouteOverlay extends DrivingRouteOverlay{

		public StationRouteOverlay(BaiduMap map) {
			super(map);
		}
		
		@Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.location_car);
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.location_oil_station);
        }
		
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
		if (geoCodeResult == null
				|| geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			SessionStore.showToast(activity, "\u62b1\u6b49\uff0c\u672a\u80fd\u627e\u5230\u7ed3\u679c", Toast.LENGTH_LONG).show();
		} else {
			// Centers on the result, then moveToLocation centers again and animates the zoom to
			// level 11.
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(geoCodeResult
					.getLocation()));
			moveToLocation(geoCodeResult.getLocation());
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		
	}

	/**
	 * Kept in a field so onDestroy can destroy it.
	 */
	private GeoCoder geoCoder = null;
	
	final void geocodeCity() {
		// Each call builds a new GeoCoder and replaces the field.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(GasStationNavigationAct.this);

		// The user's stored city name is the address that gets geocoded.
		String cityName = SessionStore.loadUserInfo(activity, null).getCity();
		geoCoder.geocode(new GeoCodeOption().city("").address(cityName));
	}
	
	private void moveToLocation(LatLng point) {
		MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.setMapStatus(msu);
		// The center is set at once and the zoom is animated after it.
		msu = MapStatusUpdateFactory.zoomTo(11f);
		baiduMap.animateMapStatus(msu);
	}
	
	
}
