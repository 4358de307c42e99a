package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import java.util.Map;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.welnolia.easydriver.bean.bussinessbean.MessageBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import standin.Accounts;

/**
 * Violations and messages tests: user 1 "demouser" of 北京 with car A1 (device M1) logs in and the
 * home screen opens; then its grid leads on.
 */
abstract class MsgTestBase extends StandInTestBase {
	static final String USER_CAR = "'users':[{'userid':'1','username':'demouser','password':'123456','city':{'cityid':'110100','cityname':'北京'}}],"
			+ "'cars':[{'autoid':'A1','autonumber':'京A12345','userinfo':{'userid':'1'},'modeminfo':{'modemnumber':'M1'},"
			+ "'autotype':{'autotypeid':'T1','autotypename':'卡罗拉'},'autoengine':'E998877','autoserialnumber':'LVSHC123456'}],"
			+ "'autocorporations':[{'autocorid':'C1','autotypes':[{'autotypeid':'T1'}]}]";

	private ActivityController<MainActivity> home;

	/**
	 * Starts the stand-in with the user, the car and the given sections, then the app up to the home
	 * screen, and waits for it to take car A1 as the current car. Without reminders the user logs in
	 * on the login screen; with them the user logged in before and kept these reminder switches, so
	 * the app goes straight on from the login screen.
	 */
	MainActivity login(String sections, MessageBean reminders) throws Exception {
		startServer("{" + USER_CAR + (sections.isEmpty() ? "" : "," + sections) + "}");
		Intent toHome;
		if (reminders == null) {
			toHome = LoginSteps.loginOn(this, Robolectric.buildActivity(LoginAct.class).setup().get(), "demouser", "123456");
		} else {
			Application app = RuntimeEnvironment.getApplication();
			app.getSharedPreferences("chooseserver_sp", 0).edit().putBoolean("isLogin", true)
					.putString("servername", "本机服务器").putString("ip", "127.0.0.1")
					.putString("port", String.valueOf(server.port()))
					.putString("url", "http://%s:%s/androidserver/%s.action").commit();
			UserInfo before = new UserInfo();
			before.setUserId("1");
			before.setUsername("demouser");
			before.setPassword(Accounts.md5("123456"));
			before.setCity("北京");
			before.setCityid("110100");
			before.setMb(reminders);
			SessionStore.saveUserInfo(app, "demouser", before);
			toHome = shadowOf(Robolectric.buildActivity(LoginAct.class).setup().get()).getNextStartedActivity();
		}
		home = Robolectric.buildActivity(MainActivity.class, toHome).setup();
		waitFor(() -> session().getCurrent_Car() != null);
		return home.get();
	}

	@After
	public void leaveHome() {
		if (home != null) {
			home.pause().stop().destroy();
		}
	}

	static UserInfo session() {
		return SessionStore.loadUserInfo(RuntimeEnvironment.getApplication(), null);
	}

	/** Clicks the home grid's item with this label and returns the screen it opens. */
	static <T extends Activity> T openFromHome(MainActivity main, String label, Class<T> type) {
		GridView grid = (GridView) main.findViewById(R.id.main_gridview);
		for (int i = 0; i < grid.getCount(); i++) {
			if (label.equals(((Map<?, ?>) grid.getItemAtPosition(i)).get("gridview_tv"))) {
				grid.performItemClick(null, i, i);
			}
		}
		return next(main, type);
	}

	/** The activity the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
