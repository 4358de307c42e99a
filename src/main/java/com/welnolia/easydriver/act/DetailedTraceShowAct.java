package com.welnolia.easydriver.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a recorded drive on a Baidu map. onCreate reads the user, the car and the intent extras,
 * then starts a GisReportLocateThread through loadTrace. The first onResume reads "showPolyline"
 * and "speedstyles" from the intent and draws them: start and end markers are added here, and the
 * points go to a RouteDrawThread. The collection button checks the network and then starts a
 * FavoriteCheckThread. The handlers and dialog listeners all hold this activity. onDestroy sets
 * destroyed and finished so that later loading and drawing are skipped.
 */
public class DetailedTraceShowAct extends BaseActivity {

	// 地图窗口及地图对象定义
	MapView mapView;
	BaiduMap baiduMap;
	EditText inputEdit;

	String userId = "";
	String userName = "";
	String driveTurnId = "";
	String collectionDate = "";

	/**
	 * Set only in onDestroy; it stops onResume from drawing after teardown.
	 */
	boolean finished = false;
	/**
	 * Makes sure the trace is drawn on the first resume only, so coming back to the screen does
	 * not add the overlays a second time.
	 */
	boolean firstResume = true;
	boolean showCollectionBtn = true;

	private final int codeCollectionSuccess = 17;
	private final int codeCollectionFail = 18;
	private final int codeTraceLoaded = 19;
	private final int codeTraceEmpty = 20;

	/**
	 * Both handlers and both dialog listeners are built with this activity, so their callbacks act
	 * on its fields.
	 */
	Handler collectionHandler = new FavoriteHandler(this);
	Handler traceHandler = new FavoriteResultHandler(this);
	DialogInterface.OnClickListener positiveListener = new FavoriteNameConfirmListener(this);
	DialogInterface.OnClickListener negativeListener = new FavoriteCancelListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailed_trace_show);
		// 加载用户存储数据
		userId = SessionStore.loadUserInfo(activity, null).getUserId();
		userName = SessionStore.getCurrentCarId(activity);
		// 初始化顶部栏
		TextView titleTextView = (TextView) findViewById(R.id.tv_name);
		titleTextView.setText("\u884c\u8f66\u8f68\u8ff9");

		mapView = (MapView) findViewById(R.id.detailed_trace_mapview);
		// 开始定位图层
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		// 设置自定义图标
		BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_car);
		baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(null,
				true, mCurrentMarker));
		Intent intent = getIntent();
		Button rightBtn = (Button) findViewById(R.id.collection_btn);
		// When the extra "isShowCollectionBtn" is false, the button is hidden and updateLocation
		// also keeps the map centred on each new location.
		showCollectionBtn = intent.getBooleanExtra("isShowCollectionBtn", true);
		if (!showCollectionBtn) {
			//隐藏“收藏”按钮
			rightBtn.setVisibility(View.GONE);
		}
		collectionDate = intent.getStringExtra("collection_date");
		driveTurnId = intent.getStringExtra("driveturnId");
		loadTrace();
	}

	/*
	 * 绘制轨迹
	 */
	public void drawTrace(String[] showPolyline, int[] speedStyles) {
		// 存放要画点的集合

		List<LatLng> pointsLatLngList = new ArrayList<LatLng>();
		for (int i = 0; i < showPolyline.length; i++) {
			// Each entry is "latitude longitude" split on one space. For example, "39.9 116.4"
			// becomes LatLng(39.9, 116.4).
			String[] strArray = showPolyline[i].split(" ");
			double[] doubleArray = { Double.parseDouble(strArray[0]),
					Double.parseDouble(strArray[1]) };
			pointsLatLngList.add(new LatLng(doubleArray[0], doubleArray[1]));
		}
		// 在百度地图上描点
		BitmapDescriptor bitmap1 = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_st);
		// The start marker goes on the first point and the end marker on the last point.
		LatLng point1 = new LatLng(pointsLatLngList.get(0).latitude,
				pointsLatLngList.get(0).longitude);
		MarkerOptions option1 = new MarkerOptions().position(point1).icon(
				bitmap1);
		baiduMap.addOverlay(option1);
		int position = 0;
		int lastIndex = pointsLatLngList.size() - 1;
		if (lastIndex >= 0) {
			position = lastIndex;
		}
		BitmapDescriptor bitmap2 = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_en);
		LatLng point2 = new LatLng(pointsLatLngList.get(position).latitude,
				pointsLatLngList.get(position).longitude);
		MarkerOptions option2 = new MarkerOptions().position(point2).icon(
				bitmap2);
		baiduMap.addOverlay(option2);

		// The route lines are drawn off the UI thread, using the parsed points and the speed
		// styles from the intent.
		RouteDrawThread thread = new RouteDrawThread(this,
				pointsLatLngList, speedStyles);
		thread.start();
	}

	@Override
	protected void onResume() {
		// The map view is resumed before the activity, as the Baidu MapView lifecycle needs.
		mapView.onResume();
		super.onResume();
		if (!finished) {
			if (firstResume) {
				firstResume = false;
				Intent intent = getIntent();
				String[] shapedata = intent.getStringArrayExtra("showPolyline");
				int[] speedStyles = intent.getIntArrayExtra("speedstyles");
				drawTrace(shapedata, speedStyles);
			}
		}
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// The flags are set before the map is torn down so that loadTrace and onResume skip work
		// from now on. mapView is then set to null.
		destroyed = true;
		finished = true;
		// 退出时销毁定位
		baiduMap.setMyLocationEnabled(false);
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	/*
	 * 点击收藏按钮
	 */
	public void clickCollection(View view) {
		// Without a network, a failure code is posted to collectionHandler and the favorite check
		// is not started.
		boolean a = NetworkUtil.isNetworkAvailable(activity);

		if (!a) {
			collectionHandler.sendEmptyMessage(codeCollectionFail);
		} else {
			FavoriteCheckThread deleteFavoriteThread = new FavoriteCheckThread(
					this);
			deleteFavoriteThread.start();
		}

	}

	/*
	 * 反射修改弹窗状态
	 */
	@SuppressWarnings({ "rawtypes", "unused" })
	void setDialogShowing(DialogInterface dialog, boolean shown) {
		try {
			// The private mShowing field is looked up on the dialog class's direct superclass. If
			// that class lacks the field, the exception is printed and the dialog is left
			// unchanged.
			Class t = dialog.getClass().getSuperclass();
			Field mShowing = t.getDeclaredField("mShowing");
			mShowing.setAccessible(true);
			mShowing.set(dialog, shown);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void updateLocation(double[] location) {
		// location[0] is the latitude and location[1] the longitude.
		MyLocationData locData = new MyLocationData.Builder()
				.latitude(location[0]).longitude(location[1])
				.build();
		// 设置定位数据
		baiduMap.setMyLocationData(locData);

		if (firstLocation) {
			firstLocation = false;
		}

		// 地图跟随当前位置
		if (!showCollectionBtn) {
			// The camera follows the position only when the collection button is hidden.
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
					location[0], location[1]));
			baiduMap.animateMapStatus(u);
		}

	}

	// 上报位置标记
	boolean firstLocation = true;
	// 页面还没有销毁
	boolean destroyed = false;
	// 请求超时时间
	private final int timeoutMs = 30000;
	// 超时检测器
	Handler timeoutHandler = new LocationHandler(this);

	/*
	 * 加载位置信息
	 */
	final void loadTrace() {
		// No new load is started once onDestroy has set destroyed.
		if (!destroyed) {
			// 创建线程来获取数据
			GisReportLocateThread thread = new GisReportLocateThread(this);
			thread.start();
		}
	}
}
