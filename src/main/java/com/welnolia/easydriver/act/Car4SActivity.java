/*
 * Car service hub built as a four-cell grid. Cells open the maintenance, insurance and
 * maintenance-knowledge screens or start a one-tap rescue. Maintenance, insurance and the rescue
 * confirmation show a message dialog instead when ServerConfig.debugEnabled is set. Network checks
 * guard every action. Rescue needs at least 600 seconds since the time stored per car in the
 * "oldtime" preferences; sooner taps only get a toast with the elapsed and remaining time.
 * onResume sets up a Baidu LocationClient whose listener, on a successful fix, starts
 * CarHelpThread with the coordinates.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class Car4SActivity extends BaseActivity {
	GridView gridView;
	FormRequest helper;
	SimpleDateFormat df;

	LocationClient locationClient = null;
	private BDLocationListener locationListener = null;

	private String myTag = "Car4SActivity";
	String hostUrl = ServerConfig.backupActionUrl;
	String apiUrl = ServerConfig.addRescueMsgAction;

	Handler handler = new Car4SRescueHandler(this);
	ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * gridIcons, gridTexts and gridIds are parallel arrays: index i of each forms one cell. They
	 * must keep equal length and order, since buildGridItems loops over gridIcons.length.
	 */
	int[] gridIcons = {R.drawable.user_setting, R.drawable.car_manager, R.drawable.main_car_interactive, R.drawable.main_car_check};
	String[] gridTexts = {"汽车保养", "汽车保险", "一键救援", "保养常识" };
	/**
	 * These ids are stored in each cell's map and matched in the click switch. Being final and
	 * constant-initialised lets them serve as case labels.
	 */
	private final int idMaintain = 16;
	private final int idInsurance = 17;
	private final int idRescue = 18;
	private final int idKnowledge = 19;
	int[] gridIds = {idMaintain, idInsurance, idRescue, idKnowledge };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_4s);
		
		// The stored rescue time must use this same pattern, or parsing it in the click handler
		// throws and the tap does nothing.
		df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		helper = new FormRequest();

		TextView titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("汽车4S");
		gridView = (GridView) findViewById(R.id.car4s_gridview);
		// Colour 0 is fully transparent, so pressed cells show no selector highlight.
		gridView.setSelector(new ColorDrawable(0));
		buildGridItems();
		// The keys "gridview_img" and "gridview_tv" bind each cell's icon and text to views in
		// gridview_item. The adapter does not display the extra "id" key; the click listener reads
		// it back.
		SimpleAdapter adapter = new SimpleAdapter(this, gridItems,
				R.layout.gridview_item, new String[] { "gridview_img",
						"gridview_tv" }, new int[] { R.id.gridview_img,
						R.id.gridview_tv });
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener());
		
	}

	private void buildGridItems() {
		int count = gridIcons.length;
		for (int i = 0; i < count; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("gridview_img", gridIcons[i]);
			map.put("gridview_tv", gridTexts[i]);
			map.put("id", gridIds[i]);
			gridItems.add(map);
		}
	}

	@Override
	protected void onResume() {
		// Each resume creates a new LocationClient and listener, replacing the previous ones.
		// onStop stops whichever client is current.
		startLocation(); // 开启地图定位
		super.onResume();

	}

	public void startLocation() {
		// 获取locationClient实例
		locationClient = new LocationClient(this);
		locationListener = new LocationListener();
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度，默认值gcj02
		option.setScanSpan(0); // 设置发起定位请求的间隔时间

		locationClient.setLocOption(option);
		// 注册监听函数
		locationClient.registerLocationListener(locationListener);
	}

	@Override
	protected void onStop() {
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onStop();
	}

	private void sendRescueRequest(String text, double lat, double lon) {
		Thread thread = new CarHelpThread(this, text, lat, lon);
		thread.start();
	}

	/**
	 * 弹框确认一键救援
	 */
	public void showRescueConfirm() {
		
		//添加用户登陆 身份判断
		if(ServerConfig.debugEnabled){
			showMessageDialog("对不起，游客身份无法进行用户设置操作，请前往注册界面进行注册！");
		}else{
			if (!NetworkUtil.checkNetworkAndPrompt(this)) { // 网络连接判断和提示
				return;
			}
			// 点击弹出框
			final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
			View dialog_view = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);
			Button bt_ok = (Button) dialog_view.findViewById(R.id.dialog_bt);
			// Car4SRetryListener handles the confirm button with this activity and the dialog.
			// Car4SDismissListener handles the cancel button, which this layout needs to be made
			// visible.
			bt_ok.setOnClickListener(new Car4SRetryListener(this, dialog));
			Button bt_cancle = (Button) dialog_view.findViewById(R.id.dialog_bt_cancle);
			bt_cancle.setVisibility(View.VISIBLE);
			bt_cancle.setOnClickListener(new Car4SDismissListener(this, dialog));
			TextView tv = (TextView) dialog_view.findViewById(R.id.dialog_content);
			tv.setText("\n你确定要一键救援吗？\n");
			tv.setGravity(Gravity.CENTER_HORIZONTAL);
			dialog.setContentView(dialog_view);
			dialog.show();
		}
		
	}

	class GridItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View v, int position,
				long arg3) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) (arg0
					.getItemAtPosition(position));
			// The action is chosen by the id stored in the clicked cell's map, not by position, so
			// reordering the arrays keeps each cell tied to its own action.
			int id = Integer.parseInt(map.get("id").toString());

			Intent intent;
			switch (id) {
			case idMaintain:
				if(ServerConfig.debugEnabled){
					showMessageDialog("对不起，游客身份无法进行汽车保养查询，请前往登陆界面进行登陆！");
				}else{
					if(!NetworkUtil.isNetworkAvailable(activity)){
						SessionStore.showToast(Car4SActivity.this, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
					}else{
						intent = new Intent(activity, CarAttendanceActivity.class);
						startActivity(intent);
					}
				}
				break;
			case idInsurance:
				if(ServerConfig.debugEnabled){
					showMessageDialog("对不起，游客身份无法进行用户设置操作，请前往注册界面进行注册！");
				}else{
					if(!NetworkUtil.isNetworkAvailable(activity)){
						SessionStore.showToast(Car4SActivity.this, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
					}else{
						intent = new Intent(activity, CarInsuranceActivity.class);
						startActivity(intent);
					}
				}				
				break;
			case idRescue:
				// The last rescue time is keyed by the current car id, so each car has its own
				// 600-second window. "default" means no time is stored for this car, and the
				// confirmation opens at once.
				String oldTime = getSharedPreferences("oldtime", 0).getString(SessionStore.getCurrentCarId(activity), "default");
				if(oldTime.equals("default")){
					//显示点击弹出框
					showRescueConfirm();
					break;
				}
				try {
					// now is formatted and parsed again so both times lose their milliseconds and
					// are compared at whole-second precision.
					String now = df.format(new Date());
					long passed = (df.parse(now).getTime() - df.parse(oldTime).getTime()) / 1000L;
					Log.i("123", "当前时间减去过去时间=" + passed + "秒");
					// The nested branches only choose whether each span is shown in plain seconds
					// (under a minute) or as minutes and seconds. Example: passed 130 gives 2 min
					// 10 s elapsed and remain 470, shown as 7 min 50 s. Passed 570 gives remain
					// 30, shown in plain seconds. A stored time later than now gives a negative
					// passed and is also treated as too soon.
					if(passed < 600L){
						// 两次救援请求至少间隔600秒
						long passedSec = passed % 60L;
						long passedMin = passed / 60L;
						long remain = 600L - passed;
						long remainSec = remain % 60L;
						long remainMin = remain / 60L;
						Log.i("123", "下次点击时间=" + remain + "秒");
						if(passedMin <= 0L){
							if(remainMin <= 0L){
								Toast.makeText(getApplicationContext(), "您点击过于频繁，距离上次点击" + passed + "秒,请在" + remain + "秒之后再点击", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(getApplicationContext(), "您点击过于频繁，距离上次点击" + passed + "秒,请在" + remainMin + "分" + remainSec + "秒之后再点击", Toast.LENGTH_LONG).show();
							}
						}else if(remainMin <= 0L){
							Toast.makeText(getApplicationContext(), "您点击过于频繁，距离上次点击" + passedMin + "分" + passedSec + "秒,请在" + remain + "秒之后再点击", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(getApplicationContext(), "您点击过于频繁，距离上次点击" + passedMin + "分" + passedSec + "秒,请在" + remainMin + "分" + remainSec + "秒之后再点击", Toast.LENGTH_LONG).show();
						}
					}else{
						//显示点击弹出框
						showRescueConfirm();
					}
				} catch (Exception e) {
					// A parse failure is only printed, so the tap has no visible effect.
					e.printStackTrace();
				}
				break;
			case idKnowledge:
				if(!NetworkUtil.isNetworkAvailable(activity)){
					SessionStore.showToast(Car4SActivity.this, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
				}else{
					intent = new Intent(activity, MaintainCommonActivity.class);
					startActivity(intent);
				}
				break;
			}
						
		}
	}

	public class LocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				Log.i(myTag, "定位失败错误码：" + location.getLocType());// 获取定位结果
			}
			// A null result or any location type other than 161 counts as failure. The toast is
			// shown and the loading dialog dismissed, and no rescue request is sent.
			if (location == null || location.getLocType() != 161) {
				Toast.makeText(Car4SActivity.this, "定位失败,请检查手机网络是否畅通", Toast.LENGTH_LONG).show();
				loadingDialog.dismiss();
				return;
			}
			// Only a result of type 161 reaches here, starting CarHelpThread with the fixed text
			// and the fix's latitude and longitude.
			sendRescueRequest("救援", location.getLatitude(), location.getLongitude());
			Log.i("123", "手机定位当前：维度是：" + location.getLatitude() + "，经度是："+ location.getLongitude());
		}
		@Override
		public void onReceivePoi(BDLocation location) {
		}

	}
}
