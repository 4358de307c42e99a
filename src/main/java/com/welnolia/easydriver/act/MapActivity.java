/*
 * Runs a map screen built around the user's car. On each resume it starts a LocationFetchThread
 * for the car position, and showCarMarker draws the car marker, moving the map only when
 * centerOnNextFix or centerPending is set. lastLocation holds the last car position as {latitude,
 * longitude}; the nearby POI search is centred on it and refuses to run without it. A separate
 * LocationClient tracks the phone itself and is switched on and off by clickMobileLocation. Map,
 * search and geocoder objects are released in onDestroy, and the code that can run afterwards
 * checks for null map objects first. The other click methods open related screens or hand off to
 * the Baidu Map app.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.view.LoadingDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 监控盒地图定位ACT类
 */
public class MapActivity extends BaseActivity  implements
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {
	/**
	 * Static, so it is shared by every instance; it is true except between onResume and onPause,
	 * and starts as true.
	 */
	static boolean inBackground = true;
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	TextView titleView;
	BitmapDescriptor mobileIcon;
	MyLocationConfiguration.LocationMode locationMode;
	LinearLayout searchLayout;
	EditText searchInput;
	PoiNearbySearchOption nearbySearchOption;
	String city;
	private StatisticalModel trackHelper;
	/**
	 * Car position as {latitude, longitude}; null until a car fix is stored, and the search entry
	 * points check it first.
	 */
	double[] lastLocation = null;
	LoadingDialog loadingDialog5 = null;
	private final int refreshInterval = 30 * 1000;
	Overlay carOverlay = null;
	/**
	 * Gates loadCarLocation so that no fetch thread starts while the screen is paused or
	 * destroyed.
	 */
	boolean resumed = true;
	/**
	 * Set on each resume so the first car marker drawn afterwards also recenters the map.
	 */
	boolean centerOnNextFix = true;
	/**
	 * Forces showCarMarker to recenter on its next call; clickCarLocation sets it when redrawing
	 * from the cached position.
	 */
	boolean centerPending = true;
	Handler handler = new MapCarLocationHandler(this);
	/**
	 * Created at field initialisation, so it already exists when initLocation registers it.
	 */
	MapActivity.MapLocationListener locationListener = new MapLocationListener();
	PoiSearch poiSearch = null;
	PoiOverlay poiOverlay = null;
	GeoCoder geoCoder = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		Log.i("act", "onCreate");

		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("行车记录");
		city = SessionStore.getCurrentCarId(activity);

		mapView = (MapView) findViewById(R.id.mapview);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);

		initViews();
		initLocation();
		trackHelper = new StatisticalModel(this);
	}

	protected void onResume() {
		mapView.onResume();
		super.onResume();
		Log.i("act", "onResume");

		// Resetting this means the first car position loaded after returning to the screen moves
		// the map to the car.
		centerOnNextFix = true;
		resumed = true;
		loadCarLocation();
		MapActivity.inBackground = false;
	}

	protected void onPause() {
		mapView.onPause();
		super.onPause();
		resumed = false;
		MapActivity.inBackground = true;
		Log.i("act", "onPause()");
	}

	protected void onDestroy() {
		Log.i("act", "onDestroy()");
		// The marker is removed and dropped before the map is cleared, so showCarMarker never
		// calls remove on a stale overlay.
		if (carOverlay != null) {
			carOverlay.remove();
			carOverlay = null;
		}

		resumed = false;
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		// Phone positioning is stopped before the map is released, and MapLocationListener also
		// ignores fixes once mapView is null.
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		baiduMap.clear();
		// Nulling the map lets showCarMarker and onGetGeoCodeResult skip work that arrives after
		// destruction.
		baiduMap = null;
		mapView.onDestroy();
		mapView = null;
		poiSearch.destroy();

		super.onDestroy();
	}

	public void clickCarLocation(View view) {
		// Cleared first so an offline tap leaves no pending recenter; it is set again only when a
		// cached position can be shown at once.
		centerPending = false;
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		} else if (lastLocation != null) {
			centerPending = true;
			showCarMarker(lastLocation);
		} else {
			// The dialog is created once, on the first tap with no cached position, and reused
			// after that.
			if (loadingDialog5 == null) {
				loadingDialog5 = LoadingDialog.create(this);
			}
			loadingDialog5.show();
			loadCarLocation();
		}
	}

	/**
	 * Replaces any previous car marker with one at the given point, but moves the map only if a
	 * centering flag is set, then clears both flags. Example: after onResume, centerOnNextFix is
	 * true, so the first call centers on the car; a second call just moves the marker and leaves
	 * the user's pan alone.
	 */
	public void showCarMarker(double[] location) {
		if (carOverlay != null) {
			carOverlay.remove();
		}
		// location[0] is read as latitude and location[1] as longitude.
		LatLng point = new LatLng(location[0], location[1]);
		BitmapDescriptor icon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_car);
		MarkerOptions options = new MarkerOptions().position(point).icon(icon);

		if (baiduMap != null) {
			carOverlay = baiduMap.addOverlay(options);
		}
		MapStatusUpdate mapUpdate = MapStatusUpdateFactory.newLatLng(point);
		if (centerOnNextFix || centerPending) {
			centerOnNextFix = false;
			centerPending = false;
			if (baiduMap != null) {
				baiduMap.setMapStatus(mapUpdate);
			}

		}
	}

	final void loadCarLocation() {
		// A paused or destroyed screen starts no fetch.
		if (!resumed) {
			return;
		}
		Thread workThread = new LocationFetchThread(this);
		workThread.start();
	}

	// LocationMode: NORMAL普通定位，FOLLOWING跟随，COMPASS罗盘
	public void clickMobileLocation(View view) {
		// Acts as a toggle: if the client is running, it stops the client and hides the
		// my-location layer; otherwise it turns them on after a network check.
		if (locationClient.isStarted()) {
			baiduMap.setMyLocationEnabled(false);
			locationClient.stop();
		} else {
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			} else {
				baiduMap.setMyLocationEnabled(true);
				locationMode = MyLocationConfiguration.LocationMode.NORMAL;
				// NORMAL mode, with direction display enabled and the phone icon loaded in
				// initLocation as the marker.
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
						locationMode, true, mobileIcon));
				locationClient.start();
				this.trackHelper
						.sendFunctionRecord("1130000001");
			}
		}
	}

	public void initLocation() {
		// The client is configured here but not started; clickMobileLocation starts it.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		// "bd09ll" asks for coordinates in Baidu's latitude/longitude system, matching the LatLng
		// values the map is given.
		option.setCoorType("bd09ll");
		// Scan span of 900 ms.
		option.setScanSpan(900);
		locationClient.setLocOption(option);
		mobileIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mobile);
	}

	public class MapLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null) {
				return;
			}
			Log.i("act", "L=" + location.getLatitude());
			Log.i("act", "A=" + location.getAltitude());
			// Accuracy comes from the fix radius, while the heading is fixed at 100.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude())
					.build();
			baiduMap.setMyLocationData(locData);

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
			// Each phone fix also animates the map to centre on the phone.
			baiduMap.animateMapStatus(u);
			
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	public void clickSearch(View view) {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
					Toast.LENGTH_SHORT);
			toast.show();
			return;
		} else if (searchLayout.getVisibility() != View.VISIBLE) {
			// Opening the panel needs a car fix, because the search is centred on lastLocation.
			if (lastLocation == null) {
				Toast.makeText(activity, "车辆还没有定位，请先定位", Toast.LENGTH_SHORT)
						.show();
			} else {
				trackHelper
						.sendFunctionRecord("1130000021");
				// Slides the panel in from the left over a distance equal to its own width, taking
				// one second.
				TranslateAnimation animation = new TranslateAnimation(
						-searchLayout.getWidth(), 0, 0, 0);
				animation.setDuration(1000);
				searchLayout.startAnimation(animation);
				searchLayout.setVisibility(View.VISIBLE);
				searchInput.setText("");
			}
		} else {
			// Closing the panel also removes the POI markers of the last search.
			if (poiOverlay != null) {
				poiOverlay.removeFromMap();
			}
			TranslateAnimation animation = new TranslateAnimation(0, searchLayout.getWidth(), 0, 0);
			animation.setDuration(1000);
			searchLayout.startAnimation(animation);
			searchLayout.setVisibility(View.GONE);
			searchInput.setText("");
		}
	}

	public void clickSearchBtn(View view) {
		if (lastLocation == null) {
			return;
		} else if (searchInput.getText() == null
				|| searchInput.getText().toString().length() < 1) {
			Toast toast = SessionStore.showToast(activity, "请输入查询条件",
					Toast.LENGTH_SHORT);
			toast.show();
		} else {
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
						Toast.LENGTH_SHORT);
				toast.show();
				return;
			} else {
				trackHelper
						.sendFunctionRecord("1130000031");
				// Searches for the trimmed keyword within 5000 metres of the car, with up to 100
				// results per page; results arrive in onGetPoiResult.
				nearbySearchOption.location(new LatLng(lastLocation[0], lastLocation[1]));
				nearbySearchOption.keyword(searchInput.getText().toString()
						.trim());
				nearbySearchOption.radius(5000);
				nearbySearchOption.pageCapacity(100);
				poiSearch.searchNearby(nearbySearchOption);
			}
		}
	}

	public void initViews() {
		searchLayout = (LinearLayout) findViewById(R.id.ll_main_map_search);
		searchInput = (EditText) findViewById(R.id.et_map_search);
		poiSearch = PoiSearch.newInstance();
		nearbySearchOption = new PoiNearbySearchOption();
		poiSearch.setOnGetPoiSearchResultListener(this);
	}

	public void onGetPoiDetailResult(PoiDetailResult result) {
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			SessionStore.showToast(activity, "抱歉，未找到结果", Toast.LENGTH_SHORT)
					.show();
		} else {
			SessionStore.showToast(activity, result.getName() + ": "
					+ result.getAddress(), Toast.LENGTH_SHORT).show();
		}
	}

	public void onGetPoiResult(PoiResult result) {
		// A null result or RESULT_NOT_FOUND gives a toast; any other error code is not NO_ERROR
		// either, so it ends with no feedback.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			SessionStore.showToast(activity, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// One overlay is created and reused; setData replaces its results, and it also becomes
			// the map's marker-click listener.
			if (poiOverlay == null) {
				poiOverlay = new MapPoiOverlay(baiduMap);
			}
			baiduMap.setOnMarkerClickListener(poiOverlay);
			poiOverlay.setData(result);
			poiOverlay.addToMap();
			poiOverlay.zoomToSpan();
			return;
		}
	}

	private class MapPoiOverlay extends PoiOverlay {

		public MapPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// The index refers to the overlay's current result list; the detail lookup is by uid,
			// and its answer arrives in onGetPoiDetailResult.
			PoiInfo poi = getPoiResult().getAllPoi().get(index);
			poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
			return true;
		}
	}

	// 行车轨迹信息——point点
	public void clickTrace(View view) {
		startActivity(new Intent(this, DrivingTraceActivity.class));
	}

	public void clickNavigation(View view) {
		trackHelper.sendFunctionRecord("1130000011");
		if (isAppInstalled(this, "com.baidu.BaiduMap")) {
			try {
				Intent intent;
				// The "bdapp" scheme URI opens the Baidu Map app by package name; a malformed URI
				// is only logged.
				intent = Intent
						.getIntent("intent://map#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
				startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new NavigationDialogOkListener(this));
			builder.setNegativeButton("取消",
					new NavigationDialogCancelListener(this));
			builder.create().show();
		}
	}

	// 判断地图app是否安装
	private boolean isAppInstalled(Context context, String packageName) {
		// Collects every installed package name, then checks for an exact match.
		final PackageManager packageManager = context.getPackageManager();
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				pName.add(pn);
			}
		}
		return pName.contains(packageName);
	}

	// 跳转行驶状况
	public void clickDrivingTrace(View view) {
		startActivity(new Intent(activity, DrivingTraceInfoActivity.class));
	}

	// 油耗统计
	public void clickOilStatistics(View view) {
		UserInfo user = SessionStore.loadUserInfo(activity, null);
		BAutomobile car = (user == null) ? null : user.getCurrent_Car();
		// A missing user is treated the same as a missing car.
		if (car == null) {
			SessionStore
					.showToast(activity, "未获取当前车辆！", Toast.LENGTH_LONG).show();
		} else {
			String autoid = car.getAutoid();
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
						Toast.LENGTH_SHORT);
				toast.show();
			} else if (autoid == null) {
				SessionStore.showToast(activity, "还未获取车辆信息,请稍等",
						Toast.LENGTH_LONG).show();
				return;
			}
			// Only a null autoid returns before this point.
			startActivity(new Intent(this, StatisticChartActivity.class));
		}
	}

	// 车辆平合度工况
	public void clickOilAdjust(View view) {
		startActivity(new Intent(this, OilAdjustAct.class));
	}

	// 我的收藏
	public void clickMyCollection(View view) {
		startActivity(new Intent(this, MyCollectionAct.class));
	}

	final void geocodeCity() {
		// A new GeoCoder replaces the field on every call, and onDestroy destroys only the latest
		// one.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		UserInfo user = SessionStore.loadUserInfo(activity, null);
		// With no stored user, the default city name is used as the address to geocode.
		String city = (user == null) ? "北京" : user.getCity();
		geoCoder.geocode(new GeoCodeOption().city("").address(city));
	}

	/**
	 * A null result or any error shows a toast; on success the map centres on the result and then
	 * zooms through moveCamera.
	 */
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			SessionStore.showToast(activity, "抱歉，未能找到结果",
					Toast.LENGTH_LONG).show();
			return;
		}
		if (baiduMap != null) {
			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
					.getLocation()));
			moveCamera(result.getLocation());
		}
	}

	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

	}

	/**
	 * Sets the centre at once, then animates the zoom to level 11.
	 */
	private void moveCamera(LatLng latlng) {
		// 将地图移动至指定中心位置
		MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(latlng);
		baiduMap.setMapStatus(u1);
		// 设置地图缩放级别
		MapStatusUpdate u2 = MapStatusUpdateFactory.zoomTo(11);
		baiduMap.animateMapStatus(u2);
	}
}
