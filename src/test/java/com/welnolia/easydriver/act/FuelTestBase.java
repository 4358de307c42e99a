package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BAutotype;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fuel, statistics and ranking tests: user 7 (北京市) logged in with current car C1 (93号汽油), the
 * trips of C1 and C2 reported by the device this month.
 */
abstract class FuelTestBase extends StandInTestBase {
	static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
	/** The first day of this month, and the 15th of last month ("yyyy-MM-dd"). */
	static final String FIRST, LAST_MONTH;
	static {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		FIRST = DAY.format(c.getTime());
		c.add(Calendar.MONTH, -1);
		c.set(Calendar.DAY_OF_MONTH, 15);
		LAST_MONTH = DAY.format(c.getTime());
	}

	static final String CARS = "'cars':[{'autoid':'C1','autonumber':'京A12345'},{'autoid':'C2','autonumber':'京B99999'}],"
			+ "'oiltypes':[{'oilid':1,'oiltypes':'90号汽油'},{'oilid':2,'oiltypes':'93号汽油'},{'oilid':3,'oiltypes':'97号汽油'}]";

	/**
	 * Trip T1 of C1 (first of the month): 30 min at 60 km/h over 0.1 degrees of latitude (11.12 km),
	 * then 10 min idle; 2 L, one harsh acceleration. Trip T2 of C2: 1 h over speed, 9 L, two harsh turns.
	 */
	static final String TRIPS = "'gisreports':["
			+ point("C1", "T1", FIRST + "T08:00:00", 39.9, 60) + "," + point("C1", "T1", FIRST + "T08:30:00", 40.0, 0) + ","
			+ point("C1", "T1", FIRST + "T08:40:00", 40.0, 0) + "," + point("C2", "T2", FIRST + "T08:00:00", 39.9, 130) + ","
			+ point("C2", "T2", FIRST + "T09:00:00", 40.9, 0) + "],"
			+ "'trips':[{'autoid':'C1','driveturnid':'T1','totaloil':2.0,'suddenspeedup':1},"
			+ "{'autoid':'C2','driveturnid':'T2','totaloil':9.0,'suddenwheel':2}]";

	static String point(String car, String trip, String time, double lat, int speed) {
		return "{'autoid':'" + car + "','driveturnid':'" + trip + "','reportdate':'" + time + "','baiduLatitude':" + lat
				+ ",'baiduLongitude':116.4,'speed':" + speed + "}";
	}

	/** Saves the session as LoginResultHandler does; the car has oil type 2 and the given feature. */
	static void login(String city, BAutofeature feature) {
		UserInfo info = new UserInfo();
		info.setUserId("7");
		info.setUsername("driver");
		info.setCity(city);
		info.setCityid("北京市".equals(city) ? "110100" : "310100");
		BAutomobile car = new BAutomobile("C1");
		car.setAutonumber("京A12345");
		car.setOiltype((byte) 2);
		car.setAutofeature(feature);
		BAutotype type = new BAutotype();
		type.setAutotypeid("AT1");
		type.setAutotypename("速腾");
		car.setAutotype(type);
		info.setCurrent_Car(car);
		SessionStore.saveUserInfo(RuntimeEnvironment.getApplication(), "driver", info);
	}

	static BAutofeature feature(double percent) {
		BAutofeature f = new BAutofeature();
		f.setOilpercent(percent);
		f.setOilcity(9.5);
		f.setOiloutskirts(6.5);
		f.setOilcomprehensive(7.8);
		return f;
	}

	/** The activity the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The map screen's button with the given text opens the given screen. */
	static <T extends Activity> T fromMap(String button, Class<T> type) {
		MapActivity map = open(MapActivity.class);
		click(map, button);
		return next(map, type);
	}

	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	/** Clicks the view showing the given text. */
	static void click(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no view " + text);
		}
		v.performClick();
	}

	/** The texts of each row of a list (or grid), as its adapter shows them. */
	static java.util.List<String> rows(android.widget.AdapterView<?> list) {
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** Taps the row of a list (or grid) whose texts contain the given text. */
	static void clickRow(android.widget.AdapterView<?> list, String text) {
		java.util.List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + rows);
	}

	/** All texts under a view, joined by "|". */
	static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				if (t.length() > 0) {
					all.append(all.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return all.toString();
	}

	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View hit = find(((ViewGroup) v).getChildAt(i), text);
				if (hit != null) {
					return hit;
				}
			}
		}
		return null;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
