package com.welnolia.easydriver.act;

import android.os.Looper;

import org.junit.After;
import org.robolectric.android.controller.ActivityController;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Map, trace and fence tests: user 1 "demouser" with car A1 logs in and the home screen opens; its
 * grid leads on. The car's GPS points come with each test's data.
 */
abstract class MapTestBase extends StandInTestBase {
	/**
	 * These are JSON members, not a whole object: home() wraps them in braces with the test's
	 * sections, and startServer accepts the single quotes. The car's type id T1 is the one type
	 * the single corporation lists.
	 */
	static final String USER_CAR = "'users':[{'userid':'1','username':'demouser','password':'123456','city':{'cityid':'330100','cityname':'杭州'}}],"
			+ "'cars':[{'autoid':'A1','autonumber':'浙A88888','userinfo':{'userid':'1'},'modeminfo':{'modemnumber':'M1'},"
			+ "'autotype':{'autotypeid':'T1','autotypename':'卡罗拉'}}],"
			+ "'autocorporations':[{'autocorid':'K1','autotypes':[{'autotypeid':'T1'}]}]";
	/**
	 * Formatted once, when the class loads, as the date exactly 86400000 ms (24 hours) before that
	 * moment in the JVM's default time zone.
	 */
	static final String YESTERDAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));

	/** A GPS point of car A1 on trip, at day+time, with its speed. */
	static String point(String trip, String day, String time, double lat, double lng, int speed) {
		// Day and time are joined with a 'T', so point("t1", YESTERDAY, "08:00:00", 30.1, 120.2,
		// 40) gives a reportdate of YESTERDAY followed by T08:00:00. The coordinates are written
		// through Java's double-to-string conversion, so 30 is written as 30.0.
		return "{'autoid':'A1','driveturnid':'" + trip + "','reportdate':'" + day + "T" + time
				+ "','baiduLatitude':" + lat + ",'baiduLongitude':" + lng + ",'speed':" + speed + "}";
	}

	/**
	 * Starts the stand-in with the user, the car and the given sections (JSON members), logs in on
	 * the login screen and returns the home screen once it holds car A1 as the current car.
	 */
	MainActivity home(String sections) throws Exception {
		// An empty sections string adds no comma, so the data stays valid JSON: with "" it holds
		// only users, cars and autocorporations.
		startServer("{" + USER_CAR + (sections.isEmpty() ? "" : "," + sections) + "}");
		MainActivity main = LoginSteps.login(this, "demouser", "123456");
		// The login returns before the app has stored the current car. Waiting here lets tests
		// read car A1 right after home().
		waitFor(() -> SessionStore.getCurrentCarId(main) != null);
		return main;
	}

	/**
	 * For tests that count requests: the session of a login with another current car, since the
	 * app's polling threads of earlier tests (asleep 30 s) may still ask for car A1.
	 */
	static void login(String carId) {
		UserInfo info = user("1", "demouser");
		info.setCity("杭州");
		info.setCurrent_Car(new BAutomobile(carId));
		// This is written through the same store the app reads, keyed by the user name, so the
		// next screen opened takes this session and its current car.
		saveSession(info);
	}

	/** Picks the day so many days before today on the date picker now showing. */
	static void pickDaysBack(int daysBack) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -daysBack);
		// Calendar months count from 0, which is what pickDate expects. add() rolls over month and
		// year boundaries, so 3 days back from the 2nd of a month falls in the month before.
		pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
	}

	/**
	 * Before the screens close: the fence screen's tracking thread goes on after the screen stops
	 * (its handler turns polling on again); its next answer goes nowhere, so later tests see no toast.
	 */
	@After
	public void quietFences() {
		// opened is filled by StandInTestBase.open and next. Only fence screens among them get the
		// fresh main-looper handler.
		for (ActivityController<?> c : opened) {
			if (c.get() instanceof ElectronicFenceAct) {
				((ElectronicFenceAct) c.get()).pollHandler = new android.os.Handler(Looper.getMainLooper());
			}
		}
	}

	/** How many times the app asked for the car's latest position. */
	int fetches(String carId) {
		int n = 0;
		// There is one entry per request, so repeated requests each count. A car that was never
		// asked for gives 0.
		for (String c : server.tracks.recentFetches) {
			n += c.equals(carId) ? 1 : 0;
		}
		return n;
	}
}
