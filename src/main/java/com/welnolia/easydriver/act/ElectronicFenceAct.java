/*
 * Shows a Baidu map with the car's current position and circular fences, and lets the user add a
 * fence. onCreate reads the car id from the session, installs a map click listener, then starts a
 * location query thread and a fence-loading thread. Each car fix passed to updateCarLocation
 * redraws the car marker and starts another query, so queries chain while the polling flag is
 * true. onStop clears that flag; onRestart sets it again, empties the map and the fence list, and
 * reloads the fences. Listener, thread and handler helpers are each given this activity.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ElectronicFenceAct extends BaseActivity {

	TextView titleView;
	MapView mapView;
	BaiduMap baiduMap;
	String autoId;
	String userName;
	/**
	 * Set to true by clickAddElectronicFence when fewer than five fences are saved; nothing in
	 * this class sets it back to false.
	 */
	boolean addingFence = false;
	/**
	 * Saved fences as strings. Its size drives the five-fence limit in clickAddElectronicFence,
	 * and onRestart empties it before the fences are reloaded.
	 */
	List<String> fenceList = null;

	Handler fenceLoadHandler = new AddFenceResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronic_fence);

		autoId = getIntent().getStringExtra("autoid");
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("电子围栏");
		// Holds the current car id from the session, not a user name.
		userName = SessionStore.getCurrentCarId(activity);
		mapView = (MapView) findViewById(R.id.electronic_fence_mapview);
		baiduMap = mapView.getMap();
		fenceList = new ArrayList<String>();
		baiduMap.setOnMapClickListener(new FenceMapClickListener(this));
		// Polling and fence loading each run on their own thread, so they may finish in either
		// order.
		startPolling();
		loadFences();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if(fenceList != null){
			fenceList.clear();
		}
		// Coming back to the screen re-centres on the car on the next fix and restarts polling,
		// which onStop turned off, unless a query of the earlier visit is still running and goes on.
		firstLocate = true;
		polling = true;
		if (!queryRunning) {
			this.startPolling();
		}
		// Removes every overlay, the car marker and the fences included, so loadFences can redraw
		// from an empty map.
		baiduMap.clear();
		this.loadFences();
	}

	@Override
	protected void onStop() {
		super.onStop();
		polling = false;
	}

	/**
	 * Finds the private mShowing field on the superclass of loadingDialog's class, but writes it
	 * into the dialog argument, so the two must share that superclass. Any reflection failure is
	 * only printed.
	 */
	final void setDialogShowing(DialogInterface dialog, boolean showing) {
		Field field;
		try {
			field = loadingDialog
					.getClass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, showing); // true：主要让该dialog不可关闭
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void showAddFenceDialog(final LatLng center) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.add_electronic_fence_dialog, null);
		final TextView nameTv = (TextView) view
				.findViewById(R.id.electronic_fence_name);
		final TextView rTv = (TextView) view.findViewById(R.id.electronic_fence_r);
		AlertDialog ad = new AlertDialog.Builder(this).setTitle("添加电子围栏")
				.setView(view)
				.setPositiveButton("确定", new FenceConfirmListener(this,nameTv,rTv,center))
				.setNegativeButton("取消", new DialogDismissListener(this))
				.create();
		// A touch outside the dialog does not dismiss it.
		ad.setCanceledOnTouchOutside(false);
		ad.show();
		
	}

	Overlay carMarker = null;

	/**
	 * The circle is drawn only when out is non-null and r is positive. The name label is added, at
	 * out, whenever fenceName is non-empty, so fenceName must not be null.
	 */
	final void drawFence(LatLng out, int r, String fenceName) {
		// 圆型
		if (out != null && r > 0) {
			CircleOptions circleOptions = new CircleOptions().fillColor(0xaaffffff)
				    .center(out).stroke(new Stroke(5, 0xaaffffff))
				    .radius(r);

			 baiduMap.addOverlay(circleOptions);
		}
	
		//名字
		if(!fenceName.equals("")) {
			TextOptions textOption = new TextOptions().fontSize(12).fontColor(0xff000000).text(fenceName).position(out);  
	        baiduMap.addOverlay(textOption);
		}

	}

	/**
	 * 点击添加电子围栏按钮
	 */
	public void clickAddElectronicFence(View v) {

		// At most five fences: with five saved, a sixth is refused.
		if (fenceList != null && fenceList.size() >= 5) {
			SessionStore.showToast(
					activity,
					"您已经添加过5个电子围栏啦，不能继续添加！", Toast.LENGTH_LONG)
					.show();
		} else {
			SessionStore.showToast(
					activity, "点击屏幕，即可添加围栏！",
					Toast.LENGTH_LONG).show();
			addingFence = true;
		}

	}
	
	public void clickQueryElectronicFence(View v){
		Intent intent = new Intent(this, QueryElectronicFenceAct.class);
		startActivity(intent);
	}
	
	public void clickManagerElectronicFence(View v){
		Intent intent = new Intent(this, ManagerElectronicFenceAct.class);
		startActivity(intent);
	}

	final void uploadFence(LatLng out, int r, String fenceName) {
		// Without a network only a toast is shown and nothing is uploaded.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT)
					.show();
		} else {
			loadingDialog.show();
			(new AddRegionThread(this, out, r, fenceName)).start();
		}
	}

	/**
	 * 初始化或者刷新
	 */
	private void loadFences() {
		// Without a network no fences are loaded and the map stays empty until the next call.
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT)
					.show();
		} else {
			loadingDialog.show();
			FindRegionThread frt = new FindRegionThread(
					ElectronicFenceAct.this);
			frt.start();
		}
	}

	/**
	 * 刷新车辆位置
	 */
	public void updateCarLocation(double[] ds) {
		LatLng carLoc = null;

		// Removes the old marker so that only one car marker is on the map.
		if (carMarker != null) {
			carMarker.remove();
		}
		// ds[0] is the latitude and ds[1] the longitude, in LatLng order, so ds must hold at least
		// two values.
		carLoc = new LatLng(ds[0], ds[1]);
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_car);
		MarkerOptions option = new MarkerOptions().position(carLoc).icon(
				bitmap);

		// If there is no map, no marker is drawn, but polling still continues below.
		if (baiduMap != null) {
			// The first fix after onCreate or onRestart centres the map on the car. If the intent
			// carries a non-blank poi extra, the view then moves there instead.
			if (this.firstLocate) {
				this.firstLocate = false;
				carMarker = baiduMap.addOverlay(option);
				MapStatusUpdate update = MapStatusUpdateFactory
						.newLatLng(carLoc);
				baiduMap.setMapStatus(update);
				String poi = getIntent().getStringExtra("poi");
				if (poi != null && !poi.trim().equals("")) {
					// poi is "longitude,latitude", so the parts are swapped for LatLng. For
					// example, "116.40,39.90" centres on latitude 39.90, longitude 116.40. A part
					// that is not a number throws NumberFormatException.
					String[] poicoords = poi.split(",");
					double lon = Double.parseDouble(poicoords[0]);
					double lat = Double.parseDouble(poicoords[1]);
					LatLng poiloc = new LatLng(lat, lon);

					MapStatusUpdate update2 = MapStatusUpdateFactory
							.newLatLng(poiloc);
					baiduMap.setMapStatus(update2);
				}
			} else {
				carMarker = baiduMap.addOverlay(option);
			}
		}
		// Chains the next location query. The chain ends once onStop has cleared polling.
		this.startPolling();
	}

	/**
	 * Cleared in onStop and set again in onRestart. startPolling does nothing while it is false.
	 */
	boolean polling = true;
	/**
	 * True until the first car fix is drawn, and again after onRestart.
	 */
	boolean firstLocate = true;
	/**
	 * Set when startPolling starts a thread. onRestart starts a new one only while this is false.
	 */
	boolean queryRunning = false;
	private final int refreshInterval = 30000;

	private void startPolling() {
		if (polling) {
			queryRunning = true;
			new LocationQueryThread(ElectronicFenceAct.this).start();
		}
	}

	Handler pollHandler = new LocationResultHandler(this);

	Handler locationHandler = new LoadFencesHandler(this);

}
