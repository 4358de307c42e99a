/*
 * Records usage statistics for one Activity. For page open and close events, the activity's local
 * class name plus a one-character suffix is looked up in the list parsed from the raw resource
 * statistical.json to find a function key. That list is cached process-wide in StatisticalKVdata,
 * and a found key is handed to a new background thread. reportLaunch and reportEvent instead build
 * a StatisticalBean and send it to the app-operation action through sendRequest, with the device
 * helpers supplying version, model, network and carrier values.
 */
package com.welnolia.easydriver.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.StatisticalBean;
import com.welnolia.easydriver.bean.StatisticalJsonBean;
import com.welnolia.easydriver.bean.StatisticalKVdata;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticalModel extends BaseRequest<StatisticalBean>{
	
	Activity activity;
	// 查找用的key，由activity名加页面动作标识组成
	private StringBuilder keyBuilder;
	// 从raw资源statistical.json转化成的list
	private List<StatisticalJsonBean> statisticalList;
	// 当前activity的名字，根据此名字去寻找数据
	private String activityName;
	// 用户id
	String userId;
	
	/**
	 * keyBuilder and activityName both start as the activity's local class name, so
	 * resolveFunctionKey can truncate keyBuilder back to exactly that prefix. userId is read once
	 * here from SessionStore and is "" when no user is stored.
	 */
	public StatisticalModel(Activity activity){
		this.activity = activity;
		// 给keyBuilder赋初值（activity的名字）
		if (keyBuilder == null){
			keyBuilder = new StringBuilder(activity.getLocalClassName());
		}
		// 取出userId
		if (userId == null) {
			 userId = loadUserId();
		}
		if (activityName == null) {
			activityName = activity.getLocalClassName();
		}
	}
	
	/**启动APP统计接口	 
	 * @param userid    用户ID
	 * @param functionkey 功能key
	 * @param appVersion 软件版本                  	 
	 * @param phoneStyle 手机型号     			   
	 * @param phoneSystem 手机操作系统			   
	 * @param phoneVersion 手机操作系统版本
	 * @param phoneNet   手机网络类型                  0-wifi,移动网络时为网络子类型,-1-未知
	 * @param phoneCarrier 手机运营商                0-中国电信,1-中国移动,2-中国联通
	 */
	public int reportLaunch(String userid,String functionkey,String appVersion,
			String phoneStyle,String phoneSystem,
			String phoneVersion, int phoneNet, int phoneCarrier){
		// phoneNet and phoneCarrier take the codes produced by getNetworkType and getCarrierType.
		// The result is sendRequest's code for ServerConfig.addAppOperateRecordAction.
		StatisticalBean statisticalBean = new StatisticalBean();
		statisticalBean.setUserid(userid);
		statisticalBean.setFunctionkey(functionkey);
		statisticalBean.setAppversion(appVersion);
		statisticalBean.setPhonestyle(phoneStyle);
		statisticalBean.setPhonesystem(phoneSystem);
		statisticalBean.setPhoneversion(phoneVersion);
		statisticalBean.setPhonenet(phoneNet);
		statisticalBean.setPhonecarrier(phoneCarrier);
		
		
		Log.i("StatisticalModel url", "启动"+functionkey);
		return sendRequest(statisticalBean, ServerConfig.addAppOperateRecordAction);

	}
	
	/**功能点击统计接口	 
	 * @param userid 用户id
	 * @param functionkey  功能key
	 */
	public int reportEvent(String userid,String functionkey){
		// Only userid and functionkey are set; the other bean fields keep their defaults, and the
		// request goes to the same action as reportLaunch.
		StatisticalBean statisticalBean = new StatisticalBean();
		statisticalBean.setUserid(userid);
		statisticalBean.setFunctionkey(functionkey);
		
		Log.i("StatisticalModel url", functionkey);
		return sendRequest(statisticalBean, ServerConfig.addAppOperateRecordAction);

	}
		
	/**
	* 从会话存储中取出当前用户的userId
	* @return String类型的userId，取不到时为空字符串
	*/
	private String loadUserId(){
		String uid ="";
		UserInfo userinfo = SessionStore.loadUserInfo(activity,null);
		// Falls back to an empty string, never null, when no UserInfo or no user id is stored.
		if(userinfo != null && userinfo.getUserId() != null ){
			Log.i("StatisticalModel", "userid=" + userinfo.getUserId());
			uid = userinfo.getUserId();
		}
		return uid;
	}
    		
	// 获得手机app版本号的方法
    final String getAppVersion(){
    	String appVersion;
    	PackageManager packageManager = activity.getPackageManager();
    	try {    
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {    
            e.printStackTrace();   
            // On NameNotFoundException the version becomes a fixed message string rather than
            // null.
            appVersion = "获取PackageInfo异常";
        }
        return appVersion;
    }
    
    // 获得手机型号的方法
    final String getPhoneModel(){
    	String model = Build.MODEL;
    	return model;
    }
    
    // 获得手机系统版本的方法
    final String getSystemVersion(){
    	String systemVersion;
    	systemVersion = Build.VERSION.RELEASE;
    	return systemVersion;
    }
    
    // 获得网络类型的方法
    // wifi返回0，移动网络返回网络子类型，其余返回-1
    final int getNetworkType(){
    	// 声明Connectivity Manager需要取系统服务
    	int net;
    	ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo ni = cm.getActiveNetworkInfo();
    	
    	// Example: on wifi the result is 0, and on a mobile network it is
    	// NetworkInfo.getSubtype(), such as 13 for LTE. With no active network, or any other
    	// network type, it is -1.
    	if(ni != null){
    		if(ni.getType() == ConnectivityManager.TYPE_WIFI){
    			//当前网络类型为wifi
    			net = 0;
    		}else if(ni.getType() == ConnectivityManager.TYPE_MOBILE){
    			net = ni.getSubtype();
    		}else {
    			net = -1;
    		}
    	}else {
    		net = -1;                //网络类型未知
    	}
		
    	return net;
    }
    
    // 获得运营商的方法
    // 0:电信
    // 1：移动
    // 2：联通
    final int getCarrierType(){
    	String carrierType;
    	TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);   
    	
    	carrierType = telephonyManager.getNetworkOperatorName();
    	Log.i("123", carrierType+"网络类型");
    	int carrier = -1;
        // Only an exact match of the operator name gives 0, 1 or 2; any other name, or an empty
        // one, leaves -1.
        if (carrierType != null && !carrierType.equals("")) {
        	if (carrierType.equals("中国移动")) {
        		carrier = 1;}
        	else if (carrierType.equals("中国联通")){
        		carrier = 2;
        	} else if (carrierType.equals("中国电信")) 
        	{
        		carrier = 0;
        	}
		}
		else
			carrier = -1;
        
		return carrier;
    }
    
    private String resolveFunctionKey(String type) {
		String result = null;
		// Cuts keyBuilder back to the activity name, dropping the suffix a previous call appended,
		// so keys do not pile up. Example: in AddFuelActivity opened with classname extra
		// RefuelRecordAcitvity, type "2" builds "AddFuelActivity2".
		keyBuilder.setLength(activityName.length());
		// Only these five activities get the special key, and only when reached from the one
		// parent named in their classname extra. Every other case returns null, so the caller
		// falls back to the plain suffix.
		if (activityName.equals("DetailedTraceShowAct")) {
			Intent intent = activity.getIntent();
			String fatherName = intent.getStringExtra("classname");
			if (fatherName != null && fatherName.equals("DrivingTraceInfoActivity")) {
				result = findFunctionKey(keyBuilder.append(type).toString());
			}
		} else if (activityName.equals("AddFuelActivity")) {
			Intent intent = activity.getIntent();
			String fatherName = intent.getStringExtra("classname");
			if (null != fatherName && fatherName.equals("RefuelRecordAcitvity")) {
				result = findFunctionKey(keyBuilder.append(type).toString());
			}
		} else if (activityName.equals("ElectronicFenceAct")) {
			Intent intent = activity.getIntent();
			String fatherName = intent.getStringExtra("classname");
			if (null != fatherName && fatherName.equals("ManagerElectronicFenceAct")) {
				result = findFunctionKey(keyBuilder.append(type).toString());
			}
		} else if (activityName.equals("CommonOrAction")) {
			Intent intent = activity.getIntent();
			String fatherName = intent.getStringExtra("classname");
			if (null != fatherName && fatherName.equals("HelpActivity")) {
				result = findFunctionKey(keyBuilder.append(type).toString());
			}
		} else if (activityName.equals("AttendanceHistoryDetailAct")) {
			Intent intent = activity.getIntent();
			String fatherName = intent.getStringExtra("classname");
			if (null != fatherName && fatherName.equals("AKeyReservationHistoryAct")) {
				result = findFunctionKey(keyBuilder.append(type).toString());
			}
		}
		return result;
	}
    
    private String readStatisticalJson() {
		StringBuffer stringBuffer = new StringBuffer("");
		InputStream inputStream = null;
		InputStreamReader inputStreamReader = null;
		try {
			inputStream = activity.getResources().openRawResource(R.raw.statistical);
			inputStreamReader = new InputStreamReader(inputStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Lines are rejoined with a newline after each, so the returned text keeps the resource's
		// line structure. An IOException while reading is printed, and whatever was read so far is
		// returned.
		BufferedReader reader = new BufferedReader(inputStreamReader);
		String line;
		try {
			while ((line = reader.readLine()) != null) {
				stringBuffer.append(line);
				stringBuffer.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return stringBuffer.toString();
	}
    
    private void loadStatisticalList() {
		String jsonStr = readStatisticalJson();
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// The statistics list is taken from key ROW of the top-level object. On a
			// JSONException the error is printed and statisticalList keeps its previous value,
			// which is null on first load.
			String rowsObject = jsonObject.getString("ROW");
			statisticalList = JsonMapper.fromJsonTypeRef(rowsObject,
					new StatisticalTypeToken(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    private String findFunctionKey(String path) {
		// 先使用全局缓存的列表，没有缓存时从statistical.json加载；找不到则返回空
		if (null == StatisticalKVdata.getStatisticalJsonList()) {
			loadStatisticalList();
			StatisticalKVdata.setStatisticalJsonList(statisticalList);
		} else {
			statisticalList = StatisticalKVdata.getStatisticalJsonList();
		}
		String functionKey;
		if (null != statisticalList) {
			// Linear scan that returns the functionkey of the first entry whose activity equals
			// path exactly, e.g. "AddFuelActivity0"; entries with a null activity are skipped.
			for (int i = 0; i < statisticalList.size(); i++) {
				StatisticalJsonBean statisticalJsonBean = statisticalList.get(i);
				// 当activity是一样的时候取出functionkey
				String tempActivity = statisticalJsonBean.getActivity();
				if (tempActivity != null) {
					if (tempActivity.equals(path)) {
						functionKey = statisticalJsonBean.getFunctionkey();
						return functionKey;
					}
				}
			}
			return null;
		}
		return null;
	}
    
    /**
     * Starts a new StatisticalUrlLogThread for this model on each call and returns at once.
     */
    public void startReporting() {
		StatisticalUrlLogThread statisticalUrlLogThread = new StatisticalUrlLogThread(this);
		statisticalUrlLogThread.start();
	}
    
    public void startSyncing() {
		RestartAppThread restartAppThread = new RestartAppThread(this);
		restartAppThread.start();
	}
    
    /**
     * Tries the parent-specific key with suffix "2" first, then activityName plus "0"; nothing is
     * sent when neither lookup finds a key.
     */
    public void reportPageOpen() {
		String functionKey = resolveFunctionKey("2");
		if (null == functionKey) {
			functionKey = findFunctionKey(activityName + "0");
		}
		if (functionKey != null && functionKey != "") {
			sendOpenRecord(functionKey);
		}
	}

	/**
	 * Same lookup as reportPageOpen with suffixes "3" and "1", sending through sendCloseRecord.
	 */
	public void reportPageClose() {
		String functionKey = resolveFunctionKey("3");
		if (null == functionKey) {
			functionKey = findFunctionKey(activityName + "1");
		}
		if (functionKey != null && functionKey != "") {
			sendCloseRecord(functionKey);
		}
	}
    
    /**
     * Each send method starts its own thread with this model and the key and returns without
     * waiting, so no result or failure reaches the caller.
     */
    public void sendOpenRecord(String functionKey) {
		StatisticalRequestThread statisticalRequestThread = new StatisticalRequestThread(this, functionKey);
		statisticalRequestThread.start();
	}

	public void sendCloseRecord(String functionKey) {
		StatisticalQueryThread statisticalQueryThread = new StatisticalQueryThread(this, functionKey);
		statisticalQueryThread.start();
	}

	public void sendFunctionRecord(String functionKey) {
		StatisticalSyncThread statisticalSyncThread = new StatisticalSyncThread(this, functionKey);
		statisticalSyncThread.start();
	}
	
}
