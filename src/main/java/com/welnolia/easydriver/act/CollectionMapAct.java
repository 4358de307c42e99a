/*
 * Shows the car's position on a Baidu map and draws a route on it. onCreate turns on the location
 * layer with a car icon and starts CollectionMapLocateThread for position updates. If the network
 * is up, it also shows the loading dialog and fetches data on a CollectionMapFetchRunnable thread.
 * Helper classes push their results back through applyLocation and drawRoute. The destroyed flag
 * is set first in onDestroy; after that, route drawing and new locate threads do nothing.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏地图展示
 */
public class CollectionMapAct extends BaseActivity {

	private final int refreshIntervalMs = 30000;
	MapView mapView;
	BaiduMap baiduMap;
	BitmapDescriptor carIcon;
	String mapTitle;
	boolean destroyed = false;

	boolean refreshEnabled = true;

	/**
	 * Both handlers receive this activity so the helper classes can reach it.
	 */
	Handler updateHandler = new CollectionMapLocationHandler(this);

	Handler locationHandler = new CollectionMapReportHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_map);

		mapTitle = SessionStore.getCurrentCarId(activity);

		mapView = (MapView) findViewById(R.id.show_collection_mapview);

		baiduMap = mapView.getMap();
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);

		carIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_car);
		// The car icon replaces the default location marker, and the true argument turns on
		// direction display.
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(null,
				true, carIcon));

		this.startLocationThread();

		checkNetworkAndLoad();

	}

	/**
	 * 供同包的回调类更新定位显示
	 */
	static void applyLocation(CollectionMapAct act, double[] location) {
		// Static and package-visible so that callback classes in the same package can update the
		// map while showLocation stays private.
		act.showLocation(location);
	}

	/**
	 * location[0] is the latitude and location[1] the longitude; the marker is set there and the
	 * map animates to centre on that point.
	 */
	private void showLocation(double[] location) {
		// 构造定位数据
		MyLocationData locData = new MyLocationData.Builder()
				.latitude(location[0]).longitude(location[1]).build();
		// 设置定位数据
		baiduMap.setMyLocationData(locData);

		// 移动地图中心到当前位置
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
				location[0], location[1]));
		baiduMap.animateMapStatus(u);
	}

	@Override
	protected void onPause() {
		// MapView needs these lifecycle calls forwarded so its rendering pauses and resumes with
		// the activity.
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
		// 退出时销毁定位
		destroyed = true;
		baiduMap.setMyLocationEnabled(false);

		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	final void startLocationThread() {
		// Does nothing once destroyed is set, so no new locate thread starts after onDestroy.
		if (!destroyed) {
			Thread thread = new CollectionMapLocateThread(this);
			thread.start();
		}
	}

	/**
	 * 绘制路线
	 * 
	 * @param locations
	 */
	public void drawRoute(String[] locations) {
		if (!destroyed) {

			List<LatLng> points = new ArrayList<LatLng>();

			// Each entry is "latitude longitude" separated by one space; for example, "39.9 116.4"
			// becomes LatLng(39.9, 116.4).
			for (int index = 0; index < locations.length; index++) {
				String[] latAndLon = locations[index].split(" ");
				double[] ret = new double[] { Double.parseDouble(latAndLon[0]),
						Double.parseDouble(latAndLon[1]) };

				points.add(new LatLng(ret[0], ret[1]));
			}

			// 绘制路线
			PolylineOptions ooPolyline = new PolylineOptions().width(10)
					.color(0xAAFF0000).points(points);
			// 绘制小图标
			BitmapDescriptor bitmapStart = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_st);
			// The start marker goes on the first point and the end marker on the last; with a
			// single point, both land on the same spot.
			LatLng llA = new LatLng(points.get(0).latitude,
					points.get(0).longitude);
			MarkerOptions mkA = new MarkerOptions().position(llA).icon(
					bitmapStart);
			baiduMap.addOverlay(mkA);
			int lastPoint = points.size() - 1;
			if (lastPoint < 0) {
				lastPoint = 0;
			}
			BitmapDescriptor bitmapEnd = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_en);
			LatLng llB = new LatLng(points.get(lastPoint).latitude, points
					.get(lastPoint).longitude);
			MarkerOptions mkB = new MarkerOptions().position(llB).icon(
					bitmapEnd);
			baiduMap.addOverlay(mkB);
			// 添加路线
			baiduMap.addOverlay(ooPolyline);
		}
	}

	/**
	 * 检查网络并加载数据
	 */
	private void checkNetworkAndLoad() {
		boolean available = NetworkUtil.isNetworkAvailable(this);
		if (!available) {
			// Without a network, only a toast is shown and nothing is fetched; the locate thread
			// started earlier keeps running.
			Toast toast = SessionStore.showToast(activity, "网络不可用,请连接网络",
					500);
			toast.show();
		} else {

			// The dialog is shown on the UI thread before the background fetch starts.
			loadingDialog.show();// 显示对话框
			new Thread(new CollectionMapFetchRunnable(this)).start();

		}
	}

}
