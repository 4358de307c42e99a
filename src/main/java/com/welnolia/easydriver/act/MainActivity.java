/*
 * Runs the app's home screen. On create it registers a close-system-dialogs receiver and reads the
 * saved user. When the network is up it also starts auto-login, registers car-changed and
 * city-changed receivers and loads weather, then sets up sharing, the advert gallery and a
 * twelve-cell feature grid. Most work runs on helper threads that are given this activity, and
 * shared fields such as currentCarId, refreshTimer and destroyed tie those threads and receivers
 * to the lifecycle. Grid clicks dispatch by a stored item id to screens, several of which first
 * need a bound car id from the mobile_sp preferences. A car-changed broadcast starts a timer that
 * polls car status every ten minutes until onDestroy cancels it.
 */
package com.welnolia.easydriver.act;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.demo.ShareUtils;

import com.baidu.android.pushservice.PushManager;
import com.welnolia.easydriver.bean.bussinessbean.MessageBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.push.PushUtils;
import com.welnolia.easydriver.request.HttpModel;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面Activity
 *
 */
public class MainActivity extends BaseActivity{
	
	/**
	 * Self reference set in the constructor, so it is non-null from construction on.
	 */
	MainActivity activityRef;

	/**
	 * 构造函数
	 */
	public MainActivity(){
		activityRef = this;
	}
	
	private final int REQUEST_CODE_PRIMARY = 4131;
	private final int REQUEST_CODE_SECONDARY = 4129;
	private final int REQUEST_CODE_TERTIARY = 4133;
	private final int REQUEST_CODE_QUATERNARY = 294;
	private final int REQUEST_CODE_QUINARY = 304;
	private final int REQUEST_CODE_SENARY = 295;
	private final int REQUEST_CODE_SEPTENARY = 276;

	HttpModel helper;
	HttpModel secondHelper = new HttpModel();
	
	TextView limitView;
	TextView weatherView;
	TextView washCarView;

	/**
	 * Milliseconds of the last back press that showed the exit prompt; with the initial 0 the
	 * first press always prompts.
	 */
	private long lastBackPressTime = 0;
	// 车辆数据刷新周期(10分钟)
	private final int TIMER_PERIOD_MS = 10 * 60 * 1000;
	String noCarInfoMessage = "还未获取车辆信息,请稍等";
	/**
	 * Replaced on every car-changed broadcast after the old one is cancelled, and cancelled again
	 * in onDestroy, so at most one polling timer runs at a time.
	 */
	Timer refreshTimer;
	
	/**
	 * currentCarId is reread from the currentBindCarId preference by most grid actions; userId
	 * stays null when no user info is saved and is then passed to fetchCarStatus as null.
	 */
	String currentCarId = null, userId = null;
	
	private int counter = 0;
	
	// ShareSDK分享工具
	ShareUtils shareUtils;
	// 分享结果处理
	Handler shareHandler = new ShareResultHandler(this);
	
	private CurrentCarChangedReceiver currentCarReceiver;
	private CityChangedReceiver cityReceiver;
	private BroadcastReceiver closeDialogReceiver = new CloseSystemDialogsReceiver(this);
	
	SharedPreferences prefs = null;
	
	/**
	 * Checked and cleared in onStart; when true, the next onStart reloads weather exactly once.
	 */
	boolean reloadPending = false;
	/**
	 * Set true at the end of onDestroy, after the receivers and timer are released.
	 */
	public boolean destroyed = false;
	public boolean ready = false;
	
	String actionUrl = ServerConfig.backupActionUrl;
	String advertMethodName = "findAdvertAll";
	
	// 要加载轮播图片的控件
	TextView galleryShowText;
	GuideGallery guideGallery;
	RelativeLayout bottomLayout;
	
	// Dot(点)View的集合
	List<ImageView> dotViews;
	
	List<String> carNames = new ArrayList<String>();
	List<String> pendingNames = new ArrayList<String>();
	List<String> pendingValues = new ArrayList<String>();
	
	// drawable集合
	List<Drawable> drawables = new ArrayList<Drawable>();
	
	// 默认显示第一张
	int selectedIndex = 0;
	
	int unusedCount = 0;
	
	long lastUpdateTime = 0, lastTimestamp = 0;
		
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new MessageHandler(this);
	Handler dataHandler = new AccountStatusHandler(this);
	Handler syncHandler = new ProgressDialogHandler(this);
	Handler refreshHandler = new AdvertHandler(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences sharedPreferences = getSharedPreferences("notification_setting_sp", MODE_PRIVATE);
		boolean isAccept = sharedPreferences.getBoolean("isAccept", true);
		boolean isRing = sharedPreferences.getBoolean("isRing", true);
		
		if(isAccept){
			// Push work starts only when notifications are accepted, using the api_key meta-data
			// value.
			PushManager.startWork(getApplicationContext(), 0, PushUtils.getMetaData(this, "api_key"));
		}
		if(isRing){
			PushManager.setNoDisturbMode(activity, 0, 0, 0, 0);
		}else{
			// With ringing off, no-disturb spans 0:00 to 23:59, covering almost the whole day;
			// with ringing on, the start and end are both 0:00.
			PushManager.setNoDisturbMode(activity, 0, 0, 23, 59);
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 加载布局文件
		setContentView(R.layout.final_main);
					
		// The grid actions read currentBindCarId from these preferences, so this must be assigned
		// before any grid click can arrive.
		prefs = getSharedPreferences("mobile_sp", Context.MODE_PRIVATE);
		
		// 系统广播
		registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

		// 天气信息显示组件
		weatherView = (TextView)findViewById(R.id.main_tv_weather);
		limitView = (TextView)findViewById(R.id.main_tv_limit);
		washCarView = (TextView)findViewById(R.id.main_tv_wash_car);
		
		// Cleared so that clickDrive refuses to run until a grid action has read the bound car id.
		currentCarId = null;
		// 读取用户ID
		if(SessionStore.loadUserInfo((Context)activity, null) != null){
			// When no user info is saved, userId stays null.
			userId = SessionStore.loadUserInfo((Context)activity, null).getUserId();
		}

		helper = new HttpModel();
					
		// Test network state
		if(!NetworkUtil.isNetworkAvailable(activity)){
			// Without network, auto-login, both receivers and the weather load are all skipped, so
			// this instance never starts the car polling timer and onDestroy finds both receivers
			// null.
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			// 自动登录
			
			if(SessionStore.loadUserInfo(this, "") != null){
				// Logs in again with the saved username and password; autoLogin rechecks the
				// network before starting its thread.
				UserInfo user = SessionStore.loadUserInfo(this, "");
				autoLogin(user.getUsername(), user.getPassword());
			}
				
		    // 注册车辆变更和城市变更广播
		    registerCarChangedReceiver();
		    registerCityChangedReceiver();
		    
			// 刷新天气信息
		    refreshWeatherViews();
		}
		
		// Runs before the grid is built, so the share cell always finds shareUtils set.
		initShare();
		
		galleryShowText = (TextView) findViewById(R.id.gallery_show_tv);
		guideGallery = (GuideGallery) findViewById(R.id.gallery1);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
				
		// 初始化时候没有选中项
		selectedIndex = 0;
		
		// 加载顶部广告
		loadGalleryAds();
		
		gridView = (GridView)findViewById(R.id.main_gridview);
		// A transparent selector hides the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		initGridItems();
		
		// The adapter binds only the gridview_img and gridview_tv keys to views; the id key in
		// each map is read back by GridItemClickListener.
		SimpleAdapter simA  = new SimpleAdapter(this, gridItems,
									R.layout.gridview_item, new String[]{"gridview_img","gridview_tv"},new int[]{R.id.gridview_img,R.id.gridview_tv});
		
		gridView.setAdapter(simA);
		gridView.setOnItemClickListener(new GridItemClickListener());
		
	}
	
	/**
	 * 注销操作
	 */
	final void logout() {
		// 标记用户不是以游客身份登录
		SharedPreferences sp = getSharedPreferences("guest_sp", MODE_PRIVATE);
		// Marks the session as not a guest login before the stored credentials are cleared.
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isGuestLogin", false);
		editor.commit();
		// 标记是否打开调试模式
		ServerConfig.debugEnabled = false; 
		// 清除保存的登录信息
		SharedPreferences loginInfoSP = this.getSharedPreferences("easyDriver_sp", MODE_PRIVATE);
		SharedPreferences.Editor editor2 = loginInfoSP.edit();
		// The prefix entry holds the saved username, which is itself a key; the code removes both
		// the entry under that username and prefix itself.
		String username = loginInfoSP.getString("prefix", "");
		editor2.remove(username);
		editor2.remove("prefix");
		editor2.commit();
		// 重新启动应用程序
		Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		// Relaunches the app's launch activity with CLEAR_TOP, then finishes this instance so it
		// does not stay behind.
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(mStartActivity);
		finish();
	}
	
	/**
	 * 自动登录操作
	 * @param username - 用户名
	 * @param password - 密码
	 */
	private void autoLogin(String username, String password) {
		// 测试网络
		if(NetworkUtil.checkNetworkAndPrompt(activity)){
			// The login thread starts only when checkNetworkAndPrompt returns true.
			AutoLoginThread loginThread = new AutoLoginThread(this, username, password);
			loginThread.start();
		}
	}

	/**
	 * 获取当前滑动图片的position
	 */
	public int getGalleryPosition(){
		return guideGallery.getSelectedItemPosition();
	}
	
	public void loadDrawables(List<Drawable> drawables){
		// Each call starts a new rotation thread over the given drawables.
		AdvertRotateThread rotateThread = new AdvertRotateThread(this, drawables);
		rotateThread.start();
	}
	
	/**
	 * @param dotViews
	 */
	void resetDots(List<ImageView> dotViews){
		// Deselects every dot, leaving none selected.
		for(int i = 0; i < dotViews.size(); i++){
			ImageView dotView = dotViews.get(i);
			dotView.setSelected(false);
		}
	}
	
	/**
	 * @param dotViews
	 */
	final void selectDot(final List<ImageView> dotViews, int size, int selectedIndex){
		// 先将之前选中的选中项去掉
		dotViews.get(selectedIndex == 0 ? (size - 1) : (selectedIndex - 1)).setSelected(false);
		// 选中当前显示的项
		dotViews.get(selectedIndex).setSelected(true);
	}
	
	/**
	 * 加载一张广告图片
	 * @param city
	 */
	void fetchAdvert(String city){
		// 启动线程
		AdvertFetchThread weatherThread = new AdvertFetchThread(this, city);
		// Starts one background fetch of an advert for the given city.
		weatherThread.start();
	}
	
	/**
	 * 加载网络广告图片
	 */
	private void loadGalleryAds(){
		// Gallery adverts load on their own thread, so onCreate continues to build the grid
		// without waiting.
		RequestThread thread = new RequestThread(this);
		thread.start();
	}
	
	
	/**
	 * 启动后台加载线程
	 */
	private void startBackgroundLoad(){
		// CityLimitThread is wrapped in a plain Thread, so it is run here as a Runnable.
		Thread thread = new Thread(new CityLimitThread(this));
		thread.start();
	}
	

	/**
	 * 当前车辆变更广播
	 */
	public class CurrentCarChangedReceiver extends BroadcastReceiver{
		/**
		 * Reads the current car id on every run, so a car change takes effect on the next tick
		 * without rescheduling.
		 */
		class CarRefreshTask extends TimerTask{
			@Override
			public void run() {
				//更新终端状态数据
				String carId = SessionStore.getCurrentCarId(activity);
	    		// Runs on the Timer's thread; updateCarStatus only starts another thread and
	    		// touches no views.
	    		updateCarStatus(carId);
			}
		}
		@Override
		public void onReceive(Context context, Intent intent) {
			 CarRefreshTask refreshTask = new CarRefreshTask();
			 // Cancelling the old timer first stops each broadcast from adding one more polling
			 // loop.
			 if(refreshTimer != null){
				 refreshTimer.cancel();
				 refreshTimer = null;
			 }
			 refreshTimer = new Timer();
			 // A delay of 0 polls at once, then every 600000 ms (10 × 60 × 1000).
			 refreshTimer.schedule(refreshTask, 0, TIMER_PERIOD_MS);
		}
	}
	
	/**
	 * 注册当前车辆变更广播
	 */
	private void registerCarChangedReceiver(){
		this.currentCarReceiver = new CurrentCarChangedReceiver();
		IntentFilter filter = new IntentFilter();
		// Only broadcasts with exactly this action string reach the receiver.
		filter.addAction("com.welnolia.easydriver.action.CAR_CHANGED");
		registerReceiver(currentCarReceiver, filter);
	}
	
	/**
	 * 切换城市广播,刷新天气信息
	 */
	public class CityChangedReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Receivers registered this way run on the main thread, and refreshWeatherViews sets
			// view text directly.
			refreshWeatherViews();
		}
	}
	
	private void registerCityChangedReceiver(){
		this.cityReceiver = new CityChangedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welnolia.easydriver.action.CITY_CHANGED");
		registerReceiver(cityReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers are registered together in onCreate's network branch, so they are either
		// both set or both null.
		if(cityReceiver != null && currentCarReceiver != null) {
			unregisterReceiver(cityReceiver);
			unregisterReceiver(currentCarReceiver);
		}
		if(refreshTimer != null){
			refreshTimer.cancel();
			refreshTimer = null;
		}
		this.destroyed = true;
	}
	
	/***********************************************************************
	 * 车辆信息查询
	 ***********************************************************************/
	private void openCarCheck() {
		// Network is checked first, then the car id; an id made only of whitespace counts as
		// missing.
		currentCarId = prefs.getString("currentBindCarId", null);
		if(!NetworkUtil.isNetworkAvailable(activity)){
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			
			if(currentCarId == null || currentCarId.trim().equals("")){
				SessionStore.showToast(activity, noCarInfoMessage, Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(this, CheckCarActivity.class);
				startActivity(intent);
			}
		}
	}
	
	private void openDataPushHistory(){
		Intent intent = new Intent(this, DataPushShowHistoryAct.class);
		startActivity(intent);
	}
	
	/**
	 * Unlike openCarCheck, this action needs only a bound car id and no network check.
	 */
	private void openCarInteractive() {
		currentCarId = prefs.getString("currentBindCarId", null);
		if(currentCarId == null || currentCarId.trim().equals("")){
			SessionStore.showToast(activity, noCarInfoMessage, Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this, CarInteractiveMainActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Same bound-car check as openCarInteractive before the map opens.
	 */
	private void openDriveTrace() {
		currentCarId = prefs.getString("currentBindCarId", null);
		if(currentCarId == null || currentCarId.trim().equals("")){
			SessionStore.showToast(activity, noCarInfoMessage, Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(activity, MapActivity.class);
			startActivity(intent);
		}
	}
	
	private void openSaveStrategy(){
		Intent intent = new Intent(this, SaveStrategyAct.class);
		startActivity(intent);
	}
	
	private void openCarTravel(){
		Intent intent = new Intent(this, CarTravelAct.class);
		startActivity(intent);
	}
	
	private void openElectronicFence(){
		currentCarId = prefs.getString("currentBindCarId", null);
		if(!NetworkUtil.isNetworkAvailable(activity)){
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			if(currentCarId == null || currentCarId.trim().equals("")){
				SessionStore.showToast(activity, noCarInfoMessage, Toast.LENGTH_LONG).show();
			} else {
				Intent intent = new Intent(this, ElectronicFenceAct.class);
				// The bound car id is passed on as the autoid extra.
				intent.putExtra("autoid", currentCarId);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Public and taking a View, so the method can be named from a layout onClick attribute.
	 */
	public void clickRescue(View view){
		Intent intent = new Intent(activity, HelpActivity.class);
		startActivity(intent);
	}
	
	public void clickDrive(View view){
		if(!NetworkUtil.isNetworkAvailable(activity)){
			SessionStore.showToast(activity, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
		} else {
			// Only null is rejected here, so a blank id left by an earlier preference read passes.
			if(currentCarId == null){
				SessionStore.showToast(activity, noCarInfoMessage, Toast.LENGTH_LONG).show();
				return;
			}
			new CarLocationThread(this).start();
		}
	}
	
	// ********************************************************************
	// 系统设置
	// ********************************************************************

	private void openSettings() {
		Intent intent = new Intent(this, SettingActivity.class);
		startActivity(intent);
	}
	
	/************************************************************************
	 * 刷新终端状态数据
	 ************************************************************************/
	public void refreshCarData(){
		Thread updateCheckThread = new HomeUpdateCheckThread(this);
		updateCheckThread.start();
	}
	
	/**
	 * 获取终端状态数据
	 */
	final void fetchCarStatus(String userId){
		// The loading dialog is shown before the thread starts; syncCarData dismisses it when no
		// session car id exists.
		loadingDialog.show();
		// 抓取终端状态数据
		Thread t = new Thread(new CarsLoadThread(this, userId));
		t.start();
	}
	
	/**
	 * 定时更新终端状态数据
	 * @param carId - 当前车辆ID
	 */
	final void updateCarStatus(String carId){

		// Each call starts a new thread; the polling timer calls this once per tick.
		MessageFetchThread thread = new MessageFetchThread(this, carId);
		thread.start();
	}
		
	/**
	 * Shows placeholders first, then the weather thread and the city limit thread run at the same
	 * time.
	 */
	private void refreshWeatherViews(){
		weatherView.setText("加载中...");
		limitView.setText("加载中...");
		washCarView.setText("加载中...");
		
		// 读取新的天气信息
		
		WeatherThread weatherFetchThread = new WeatherThread(this);
		weatherFetchThread.start();
		startBackgroundLoad();
	}

	/**
	 * Without a limit rule, the advice depends only on whether the weather text says unsuitable.
	 * With a rule, rain or snow means unsuitable; otherwise an "a~b" rule is judged by its first
	 * number, for example "6~1" gives 6 > 5, suitable, and "3~8" gives 3, unsuitable. Both results
	 * keep two leading spaces.
	 */
	final String getCarWashAdvice(String todayWeather, String limitRule) {
		String tentativeAdvice = "";
		if(limitRule == null || limitRule.equals("")){	// 没有限号规则
			if(todayWeather.contains("不宜")
					|| todayWeather.contains("不适宜")){
				tentativeAdvice = "  不宜洗车";
			} else {
				tentativeAdvice = "  适宜洗车";
			}
		} else {
			if(todayWeather.contains("雨")
					|| todayWeather.contains("雪")){	// 如果是雨雪天气
				tentativeAdvice = "  不宜洗车";
			} else {
				if(limitRule != null
						&& limitRule.contains("~")){
					String[] tmpArray = limitRule.split("~");
					// Text before the first ~ that is not a whole number makes parseInt throw
					// NumberFormatException.
					int first = Integer.parseInt(tmpArray[0].trim());
					if(first > 5){
						tentativeAdvice = "  适宜洗车";
					} else {
						tentativeAdvice = "  不宜洗车";
					}
				} else {
					// A rule without ~ is always treated as unsuitable.
					tentativeAdvice = "  不宜洗车";
				}
			}
		}
		
		return tentativeAdvice;
	}
	
	/**
	 * 根据用户的消息提醒设置生成消息码(以逗号分隔)
	 */
	final String buildMessageCode(){
		// Appends digits 0 to 7 in a fixed flag order, one for each enabled reminder. For example,
		// with flags 1, 3 and 8 on, the buffer is "027" and the result is "0,2,7". With no flags
		// on, or no saved user, the method returns null.
		StringBuffer sBuffer = new StringBuffer("");
		
		String testCode = null;
		
		UserInfo userInfo = SessionStore.loadUserInfo((Context)activity, null);
		
		if(userInfo != null){
			MessageBean mb = userInfo.getMb();
			if(mb == null){
				mb = new MessageBean();
			}
			// A missing MessageBean is replaced by a default one on the loaded object only; this
			// method does not save it.
			userInfo.setMb(mb);
			
			boolean flag1 = mb.isDianhuoqidong();
			boolean flag2 = mb.isCheliangguzhang();
			boolean flag3 = mb.isCheliangbaoyang();
			boolean flag4 = mb.isCheliangchaosu();
			boolean flag5 = mb.isDianpingdidianya();
			boolean flag6 = mb.isShebeiduandian();
			boolean flag7 = mb.isBaoxiandaoqi();
			boolean flag8 = mb.isCheliangnianshen();
			
			if(flag1){
				sBuffer.append(0);
			}
			if(flag2){
				sBuffer.append(1);
			}
			if(flag3){
				sBuffer.append(2);
			}
			if(flag4){
				sBuffer.append(3);
			}
			if(flag5){
				sBuffer.append(4);
			}
			if(flag6){
				sBuffer.append(5);
			}
			if(flag7){
				sBuffer.append(6);
			}
			if(flag8){
				sBuffer.append(7);
			}
			// Checked first because joinWithCommas cannot handle an empty string.
			if(TextUtils.isEmpty(sBuffer.toString())){
				testCode = null;
			}else{
				testCode = joinWithCommas(sBuffer.toString());
			}
			
		}
		
		return testCode; 
	}
	
	/**
	 * Names follow the same 0 to 7 order as the digits from buildMessageCode. Indexes above 7 give
	 * an empty string, and a negative index makes the list get throw.
	 */
	String getFlagName(int i){
		if(i > 7){
			return "";
		}
		List<String> mTest = new ArrayList<String>();
		Resources resource = this.getResources();
		mTest.add(resource.getString(R.string.str_dianhuoqidong));
		mTest.add(resource.getString(R.string.str_cheliangguzhang));
		mTest.add(resource.getString(R.string.str_cheliangbaoyang));
		mTest.add(resource.getString(R.string.str_cheliangchaosu));
		mTest.add(resource.getString(R.string.str_dianpingdidianya));
		mTest.add(resource.getString(R.string.str_shebeiduandian));
		mTest.add(resource.getString(R.string.str_baoxiandaoqi));
		mTest.add(resource.getString(R.string.str_cheliangnianshen));
		return mTest.get(i);
	}
	
	/**
	 * 将字符串的每个字符用,分隔
	 * @param subjectString
	 * @return
	 */
	private String joinWithCommas(String subjectString){
		// Each character is followed by a comma and the last comma is then deleted, so "027"
		// becomes "0,2,7,", then "0,2,7". An empty input would make deleteCharAt(-1) throw.
		StringBuffer sBuffer = new StringBuffer();
		for(int i = 0; i < subjectString.length(); i++){
			sBuffer.append(subjectString.charAt(i)+",");
		}
		sBuffer.deleteCharAt(sBuffer.length()-1);
		return sBuffer.toString();
	}
	
	/**
	 * Uses the same 0 to 7 order. It returns false for indexes above 7 or when no user is saved,
	 * and throws for a negative index.
	 */
	boolean getFlagValue(int i){
		if(i > 7){
			return false;
		}
		
		boolean flag = false;
		
		UserInfo userInfo = SessionStore.loadUserInfo((Context)activity, null);
		
		if(userInfo != null){
			MessageBean mb = userInfo.getMb();
			if(mb == null){
				mb = new MessageBean();
			}
			userInfo.setMb(mb);
			
			boolean flag1 = mb.isDianhuoqidong();
			boolean flag2 = mb.isCheliangguzhang();
			boolean flag3 = mb.isCheliangbaoyang();
			boolean flag4 = mb.isCheliangchaosu();
			boolean flag5 = mb.isDianpingdidianya();
			boolean flag6 = mb.isShebeiduandian();
			boolean flag7 = mb.isBaoxiandaoqi();
			boolean flag8 = mb.isCheliangnianshen();
			
			List<Boolean> bool = new ArrayList<Boolean>();
			bool.add(flag1);
			bool.add(flag2);
			bool.add(flag3);
			bool.add(flag4);
			bool.add(flag5);
			bool.add(flag6);
			bool.add(flag7);
			bool.add(flag8);
			
			Log.d("boolean", bool.toString());
			
			// Saves the user info back, so a default MessageBean created above is persisted on
			// this path.
			SessionStore.saveUserInfo(activity, userInfo.getUsername(), userInfo);
			
			return bool.get(i);
		}
		
		return flag;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A second back press within 2000 ms exits through SessionManager and starts statistics
		// syncing. A slower press only shows the prompt again and resets the time. The key is
		// consumed in both cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				SessionStore.showToast(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
				SessionManager.getInstance().exit();
				StatisticalModel statisticalModel = new StatisticalModel(this);
				statisticalModel.startSyncing();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/************************************************************************
	 * 主界面GridView布局
	 ************************************************************************/
	
	GridView gridView;
	/**
	 * Filled once by initGridItems with one map per cell.
	 */
	ArrayList<HashMap<String, Object>> gridItems= new ArrayList<HashMap<String,Object>>() ;
	/**
	 * 图标
	 */
	int[] gridIcons = {R.drawable.main_car_check,
					  R.drawable.main_search_drive_trace,
					  R.drawable.electronic_fence,
					  R.drawable.main_car_travel,
					  R.drawable.main_datapush_setting,
					  R.drawable.main_save_strategy,
					  R.drawable.main_car_interactive,
					  R.drawable.main_setting,
					  R.drawable.main_share,
					  R.drawable.main_service_online,
					  R.drawable.main_current_info,
					  R.drawable.main_search_carinfo};
	
	/**
	 * gridIcons, gridLabels and gridIds are parallel: index i of each describes the same cell, and
	 * all three hold twelve entries.
	 */
	String[] gridLabels = {"车辆自检",
			"行车记录",
			"电子围栏",
			"车辆出行",
			"消息提醒",
			"省钱攻略",
			"车友互动",
			"系统设置",
			"分享",
			"汽车4S",
			"当前行程",
			"车辆信息"
			};
	
	/**
	 * These ids are not positions; the click listener reads the id from the cell's map, so
	 * reordering the arrays does not change which action a cell runs.
	 */
	private final int ITEM_CAR_CHECK = 16,
			ITEM_CAR_TRAVEL = 17,
			ITEM_ELECTRONIC_FENCE = 24,
			ITEM_DRIVE_TRACE = 18,
			ITEM_DATA_PUSH = 19,
			ITEM_SAVE_STRATEGY = 20,
			ITEM_CAR_INTERACTIVE = 21,
			ITEM_SETTING = 22,
			ITEM_SHARE = 23,
			ITEM_CAR_4S = 25,
			ITEM_CURRENT_INFO = 26,
			ITEM_SEARCH_CARINFO = 27;
	
	int[] gridIds = {ITEM_CAR_CHECK,
			ITEM_DRIVE_TRACE,
			ITEM_ELECTRONIC_FENCE,
			ITEM_CAR_TRAVEL,
			ITEM_DATA_PUSH,
			ITEM_SAVE_STRATEGY,
			ITEM_CAR_INTERACTIVE,
			ITEM_SETTING,
			ITEM_SHARE,
			ITEM_CAR_4S,
			ITEM_CURRENT_INFO,
			ITEM_SEARCH_CARINFO};
	
	class GridItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			HashMap<?, ?> texts = (HashMap<?, ?>) parent.getItemAtPosition(position);
			// The id is stored as an Integer, and toString followed by parseInt recovers it from
			// the untyped map.
			int itemId = Integer.parseInt(texts.get("id").toString());
			switch(itemId){
			case ITEM_CAR_CHECK:
				openCarCheck();
				break;
			case ITEM_SETTING:
				openSettings();
				break;	
			case ITEM_CAR_INTERACTIVE:
				openCarInteractive();
				break;
			case ITEM_DRIVE_TRACE:
				openDriveTrace();
				break;
			case ITEM_SHARE:
				showShareDialog();
				break;
			case ITEM_CAR_TRAVEL:
				openCarTravel();
				break;
			case ITEM_SAVE_STRATEGY:
				openSaveStrategy();
				break;
			case ITEM_DATA_PUSH:
				openDataPushHistory();
				break;
			case ITEM_ELECTRONIC_FENCE:
				openElectronicFence();
				break;
			case ITEM_CAR_4S:
				openCar4S();
				break;
			case ITEM_CURRENT_INFO:
				openCurrentInfo();
				break;
			case ITEM_SEARCH_CARINFO:
				// Opens the car info search with no network or car check.
				startActivity(new Intent(activity, SearchCarInfoActivity.class));
				break;
			}
		}
		
	}
	
	/**
	 * Loops over gridIcons.length, so the other two arrays must be at least that long.
	 */
	private void initGridItems(){
		for(int i = 0; i < gridIcons.length; i++){
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("gridview_img", gridIcons[i]);
			map.put("gridview_tv", gridLabels[i]);
			map.put("id", gridIds[i]);
			gridItems.add(map);
		}
	}
	
	private void initShare(){
		// The shareHandler field receives the share results.
		shareUtils = new ShareUtils(shareHandler, activity);
		// 初始化ShareSDK
		shareUtils.initShareSdk();
	}
		
	private void showShareDialog(){
		// Opens the share dialog from the grid's share cell.
		shareUtils.showShare(false, null, false);
	}
	
	/**
	 * 当前行程：需有绑定车猫的当前车辆
	 */
	private void openCurrentInfo(){
		// Needs only a bound car id; there is no network check here.
		currentCarId = prefs.getString("currentBindCarId", null);
		if(currentCarId == null || currentCarId.trim().equals("")){
			SessionStore.showToast(activity, noCarInfoMessage, Toast.LENGTH_LONG).show();
		} else {
			startActivity(new Intent(this, CurrentCarInfoActivity.class));
		}
	}
	
	private void openCar4S(){
		Intent intent = new Intent(this, Car4SActivity.class);
		startActivity(intent);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Weather is reloaded at most once for each time the flag is set.
		if(reloadPending){
			// 刷新天气信息
			refreshWeatherViews();
			reloadPending = false;
		}
	}
	
	/**
	 * 有会话时同步车辆数据,否则关闭进度框
	 */
	final void syncCarData(){
		// A non-blank session car id starts the match thread; otherwise the loading dialog from
		// fetchCarStatus is closed here.
		String sessionId = SessionStore.getSessionCarId();
		if(sessionId != null && !sessionId.trim().equals("")){
			CarTypeMatchThread mThread = new CarTypeMatchThread(this, sessionId);
			mThread.start();
		} else {
			loadingDialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every returning result, whatever its request or result code, refetches car status and
		// shows the loading dialog again.
		super.onActivityResult(requestCode, resultCode, data);
		// 重新读取终端状态数据
		fetchCarStatus(userId);
	}
	
}
