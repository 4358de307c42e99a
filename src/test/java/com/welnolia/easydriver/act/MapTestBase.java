package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Date;

/**
 * Map, trace and fence tests: user 1 "demouser" with car A1 logs in and the home screen opens; its
 * grid leads on. The car's GPS points come with each test's data.
 */
abstract class MapTestBase extends StandInTestBase {
	static final String USER_CAR = "'users':[{'userid':'1','username':'demouser','password':'123456','city':{'cityid':'330100','cityname':'杭州'}}],"
			+ "'cars':[{'autoid':'A1','autonumber':'浙A88888','userinfo':{'userid':'1'},'modeminfo':{'modemnumber':'M1'},"
			+ "'autotype':{'autotypeid':'T1','autotypename':'卡罗拉'}}],"
			+ "'autocorporations':[{'autocorid':'K1','autotypes':[{'autotypeid':'T1'}]}]";
	/** Today, "yyyy-MM-dd". */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	static final String YESTERDAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));

	/** A GPS point of car A1 on trip, at day+time, with its speed. */
	static String point(String trip, String day, String time, double lat, double lng, int speed) {
		return "{'autoid':'A1','driveturnid':'" + trip + "','reportdate':'" + day + "T" + time
				+ "','baiduLatitude':" + lat + ",'baiduLongitude':" + lng + ",'speed':" + speed + "}";
	}

	/**
	 * Starts the stand-in with the user, the car and the given sections (JSON members), logs in on
	 * the login screen and returns the home screen once it holds car A1 as the current car.
	 */
	MainActivity home(String sections) throws Exception {
		startServer("{" + USER_CAR + (sections.isEmpty() ? "" : "," + sections) + "}");
		Intent toHome = LoginSteps.loginOn(this, open(LoginAct.class, null), "demouser", "123456");
		MainActivity main = open(MainActivity.class, toHome);
		waitFor(() -> SessionStore.getCurrentCarId(main) != null);
		return main;
	}

	/** Clicks the home grid's item with this label and returns the screen it opens. */
	<T extends Activity> T fromHome(MainActivity main, String label, Class<T> type) {
		GridView grid = (GridView) main.findViewById(R.id.main_gridview);
		for (int i = 0; i < grid.getCount(); i++) {
			if (label.equals(((Map<?, ?>) grid.getItemAtPosition(i)).get("gridview_tv"))) {
				grid.performItemClick(null, i, i);
			}
		}
		return next(main, type);
	}

	/**
	 * For tests that count requests: the session of a login with another current car, since the
	 * app's polling threads of earlier tests (asleep 30 s) may still ask for car A1.
	 */
	static void login(String carId) {
		UserInfo info = new UserInfo();
		info.setUserId("1");
		info.setUsername("demouser");
		info.setCity("杭州");
		BAutomobile car = new BAutomobile(carId);
		info.setCurrent_Car(car);
		SessionStore.saveUserInfo(RuntimeEnvironment.getApplication(), "demouser", info);
	}

	@After
	public void noFix() {
		System.clearProperty("standin.location");
	}

	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Creates and resumes a screen; it is closed after the test, which ends its polling threads. */
	<T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	@After
	public void closeScreens() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			if (opened.get(i).get() instanceof ElectronicFenceAct) {
				// the fence screen's tracking thread goes on after the screen stops (its handler
				// turns polling on again); its next answer goes nowhere, so later tests see no toast
				((ElectronicFenceAct) opened.get(i).get()).pollHandler = new android.os.Handler(Looper.getMainLooper());
			}
			try {
				opened.get(i).pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity the given one started last, created and resumed. */
	<T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
		}
		return open(type, intent);
	}

	/** Clicks the view showing the given text. */
	static void click(Activity activity, String text) {
		LoginSteps.click(activity, text);
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the latest dialog; the dialog handles it on the main looper. */
	static void press(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many times the app asked for the car's latest position. */
	int fetches(String carId) {
		int n = 0;
		for (String c : server.tracks.recentFetches) {
			n += c.equals(carId) ? 1 : 0;
		}
		return n;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
