/*
 * Provides the shared setup for the fuel, statistics and ranking tests. The server is started with
 * a user, two cars, the oil types and any extra sections; the test logs in and gets back the home
 * screen once the current car is known. Dates are computed from the current calendar, so monthly
 * views always have data this month and last month. point builds the GPS reports and TRIPS
 * combines them with trip totals, while rows and texts flatten adapter rows into "a|b" strings for
 * comparison.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Fuel, statistics and ranking tests: user 7 "driver" logs in on LoginAct and reaches the home screen
 * with his car C1 (京A12345, 93号汽油, type 速腾) as the current car; C2 is another user's car. The
 * device reported trips of both cars this month.
 */
abstract class FuelTestBase extends StandInTestBase {
	/**
	 * Used for FIRST and LAST_MONTH, and by the tests to build timestamps.
	 */
	static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
	/** The first day of this month, and the 15th of last month ("yyyy-MM-dd"). */
	static final String FIRST, LAST_MONTH;
	static {
		// The day is set to 1 before stepping back a month, so FIRST is this month's first day. In
		// January, LAST_MONTH falls in December of the previous year.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		FIRST = DAY.format(c.getTime());
		c.add(Calendar.MONTH, -1);
		c.set(Calendar.DAY_OF_MONTH, 15);
		LAST_MONTH = DAY.format(c.getTime());
	}

	/** The feature data of C1: fuel coefficient 1.1 and its reference consumption. */
	static final String FEATURE = "'autofeature':{'oilpercent':1.1,'oilcity':9.5,'oiloutskirts':6.5,'oilcomprehensive':7.8},";

	/**
	 * C1's oiltype 2 selects 93号汽油 from this list.
	 */
	static final String OILTYPES = "'oiltypes':[{'oilid':1,'oiltypes':'90号汽油'},{'oilid':2,'oiltypes':'93号汽油'},{'oilid':3,'oiltypes':'97号汽油'}]";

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

	/**
	 * The longitude is always 116.4, so distances between points come from latitude alone.
	 */
	static String point(String car, String trip, String time, double lat, int speed) {
		return "{'autoid':'" + car + "','driveturnid':'" + trip + "','reportdate':'" + time + "','baiduLatitude':" + lat
				+ ",'baiduLongitude':116.4,'speed':" + speed + "}";
	}

	/**
	 * Starts the stand-in with the user (in the given city), the cars (C1 with the given feature
	 * section, "" for none), the oil types and the given sections; logs in on LoginAct and waits on
	 * the home screen until the current car is known.
	 */
	MainActivity home(String city, String feature, String sections) throws Exception {
		// 北京市 maps to cityid 110100; any other city gets 310100. feature is inserted as is, so it
		// must end with a comma or be "", and sections are appended after a comma only when
		// non-empty.
		startServer("{'users':[{'userid':'7','username':'driver','password':'123456','city':{'cityid':'"
				+ ("北京市".equals(city) ? "110100" : "310100") + "','cityname':'" + city + "'}}],"
				+ "'cars':[{'autoid':'C1','autonumber':'京A12345','userinfo':{'userid':'7'},'modeminfo':{'modemnumber':'M1'},"
				+ "'oiltype':2," + feature + "'autotype':{'autotypeid':'AT1','autotypename':'速腾'}},"
				+ "{'autoid':'C2','autonumber':'京B99999','userinfo':{'userid':'8'},'modeminfo':{'modemnumber':'M2'}}],"
				+ OILTYPES + (sections.isEmpty() ? "" : "," + sections) + "}");
		MainActivity main = LoginSteps.login(this, "driver", "123456");
		// Waits for the current car, since the screens opened next read it.
		waitFor(() -> main.currentCarId != null);
		return main;
	}

	/** The texts of each row of a list (or grid), as its adapter shows them. */
	static java.util.List<String> rows(android.widget.AdapterView<?> list) {
		// Each row is built fresh from the adapter with a null convertView.
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(list.getAdapter().getView(i, null, list)));
		}
		return rows;
	}

	/** All texts under a view, joined by "|". */
	static String texts(View v) {
		// Any TextView subclass, e.g. a button or edit field, contributes its own text and is not
		// searched further.
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder all = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String t = texts(((ViewGroup) v).getChildAt(i));
				// Empty texts are skipped so that no separator is doubled; a view that is neither
				// a TextView nor a group yields "".
				if (t.length() > 0) {
					all.append(all.length() > 0 ? "|" : "").append(t);
				}
			}
		}
		return all.toString();
	}
}
