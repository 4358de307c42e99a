/*
 * Traffic-violation query screen. It shows the logged-in user's city and the current car's plate,
 * type, engine and frame numbers, read from SessionStore. It links to the settings and car-manager
 * screens for editing them. Tapping find checks the network, shows the loading dialog and starts
 * BreakRulesQueryThread with this activity. serializeBeans turns an array of result beans into
 * bytes. The needRefresh flag makes onResume reload the shown info once after returning from an
 * edit screen.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.CheckBreakResultItemBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.network.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

public class BreakRulesFindAct extends BaseActivity {
	TextView titleView;
	String city, carNumber, carTypeName, engineNumber, serialNumber;
	String userId, cityId, autoId;
	TextView cityView, carBrandView, carTypeView, engineView, carFrameView;
	TextView cityAlertView, carAlertView;
	/**
	 * Set when an edit screen is launched and cleared on the next resume, so the info is reread
	 * once after such a trip rather than on every resume.
	 */
	boolean needRefresh = false;
	Handler handler = new BreakRulesFindHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_break_rules_find);
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("违章查询");
		
		cityView = (TextView) findViewById(R.id.find_city_tv);
		carBrandView = (TextView) findViewById(R.id.carbrand_tv);
		carTypeView = (TextView) findViewById(R.id.car_type_tv);
		engineView = (TextView) findViewById(R.id.engine_tv);
		carFrameView = (TextView) findViewById(R.id.car_jia_tv);
		cityAlertView = (TextView) findViewById(R.id.city_alert_tv);
		carAlertView = (TextView) findViewById(R.id.car_alert_tv);
		// Html.fromHtml turns the underline tag into a span, so both edit links show underlined
		// text.
		String alert = "<u>修改</u>";
		Spanned alert1 = Html.fromHtml(alert); 
		cityAlertView.setText(alert1 );
		carAlertView.setText(alert1 );
		refreshInfo();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			needRefresh = false;
			refreshInfo();
		}
	}
	/**
	 * 读取当前用户和当前车辆信息并显示。
	 */
	public void refreshInfo() {
		UserInfo ui = SessionStore.loadUserInfo(this, ""); // 读取本地登陆用户
		userId = ui.getUserId();
		cityId = ui.getCityid();
		city = ui.getCity();
		BAutomobile ba = SessionStore.getCurrentCar(this);
		// With no current car, a toast is shown and the method returns before any view is written.
		// The city view then keeps its previous text even though the city field was just updated.
		if (ba == null) {
			SessionStore.showToast(activity, "未获取到当前车辆信息！", Toast.LENGTH_SHORT).show();
			return;
		} 
		
		autoId = ba.getAutoid();
		carNumber =ba.getAutonumber();
		carTypeName = ba.getAutotype().getAutotypename();
		engineNumber = ba.getAutoengine();
		serialNumber = ba.getAutoserialnumber();
		cityView.setText(city);
		carBrandView.setText(carNumber);
		carTypeView.setText(carTypeName.trim());
		engineView.setText(engineNumber);
		carFrameView.setText(serialNumber);
	}
	private void startQuery() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity, "网络不可用，请连接网络!",
					500).show();
		} else {
			loadingDialog.show();
			Thread thread = new BreakRulesQueryThread(this);
			thread.start();
		}
	}
	
	/**
	 * Writes the whole array as a single object with Java serialization so it can travel as a byte
	 * array. On any exception the stack trace is printed and null is returned.
	 */
	byte[] serializeBeans(CheckBreakResultItemBean[] beans) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(beans);
			bytes = baos.toByteArray();
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
	public void clickAlertFindCity(View view) {
		Intent intent = new Intent(this, UserSettingActivity.class);
		startActivity(intent);
		// The flag is set right after startActivity, before this screen pauses. The next onResume
		// therefore rereads whatever the other screen changed.
		needRefresh = true;
	}
	public void clickAlertCarInfo(View view) {
		Intent intent = new Intent(this, CarManagerActivity.class);
		startActivity(intent);
		needRefresh = true;
	}
	
	public void clickFind(View view) {
		startQuery();
	}
	
}
