/*
 * Shared fixtures for the car tests: JSON sections the test server starts with, a session set up
 * without the login screen, and helpers for finding list rows and dialog items. start() must run
 * before loggedIn(), home() or stored(), since these read the server's port and cars. USER,
 * LIBRARY and car() are single-quoted JSON fragments, and start() wraps them in one object
 * together with each test's extra sections. Row and dialog lookups lay out or poll the views
 * first, because list children exist only after layout and dialogs may fill later.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;

/**
 * Cars and car state: user u1 "owner" (password 123456), the car-type library (大众 速腾/高尔夫),
 * oil types 93/97 and devices M100-M300 known to the stand-in.
 */
abstract class CarsTestBase extends StandInTestBase {
	static final String USER = "'users':[{'userid':'u1','username':'owner','password':'123456'}]";
	/**
	 * One brand with two types: 速腾 has three variants, two of them from 2014, and 高尔夫 has one. The
	 * oil ids are 93 and 97, and the modems list holds the devices that can be bound.
	 */
	static final String LIBRARY = "'autocorporations':[{'autocorid':'C1','autocorname':'大众','autotypes':["
			+ "{'autotypeid':'T1','autotypename':'速腾','autofeatures':["
			+ "{'autofeaid':'F1','autofeaname':'1.6L 手动时尚型','capacity':'1.6L','speedgear':'手动','productyear':'2014','oilpercent':1.0},"
			+ "{'autofeaid':'F2','autofeaname':'1.4T 自动豪华型','capacity':'1.4T','speedgear':'自动','productyear':'2014','oilpercent':1.0},"
			+ "{'autofeaid':'F3','autofeaname':'1.6L 自动舒适型','capacity':'1.6L','speedgear':'自动','productyear':'2013','oilpercent':1.0}]},"
			+ "{'autotypeid':'T2','autotypename':'高尔夫','autofeatures':["
			+ "{'autofeaid':'F4','autofeaname':'1.4T 自动','capacity':'1.4T','speedgear':'自动','productyear':'2015','oilpercent':1.0}]}]}],"
			+ "'oiltypes':[{'oilid':93,'oiltypes':'93号汽油'},{'oilid':97,'oiltypes':'97号汽油'}],'modems':['M100','M200','M300']";

	/** A car of u1: 速腾 1.6L 手动时尚型, 93号汽油; modem null: no device. */
	static String car(String autoid, String plate, String modem) {
		// For example, car("A1", "京A12345", null) gives autoengine EA1, autoserialnumber LSVA1,
		// mileage 1200 in comments and variant F1, with no modeminfo key at all.
		return "{'autoid':'" + autoid + "','autonumber':'" + plate + "','userinfo':{'userid':'u1'},'oiltype':93,"
				+ "'autoengine':'E" + autoid + "','autoserialnumber':'LSV" + autoid + "','comments':'1200',"
				+ "'autocorporation':{'autocorid':'C1','autocorname':'大众'},'autotype':{'autotypeid':'T1','autotypename':'速腾'},"
				+ "'autofeature':{'autofeaid':'F1','autofeaname':'1.6L 手动时尚型','capacity':'1.6L','speedgear':'手动','productyear':'2014','oilpercent':1.0}"
				+ (modem == null ? "" : ",'modeminfo':{'modemnumber':'" + modem + "'}") + "}";
	}

	/** Starts the stand-in with the user, the library and the given extra sections. */
	void start(String sections) throws Exception {
		// An empty sections string adds no trailing comma, so the JSON stays well formed.
		startServer("{" + USER + "," + LIBRARY + (sections.isEmpty() ? "" : "," + sections) + "}");
	}

	/**
	 * The session the login and the home screen leave: the chosen server (as ServerSelectListener sets
	 * it), user u1 and the given current car of the stand-in (null: none).
	 */
	void loggedIn(String currentAutoid) throws Exception {
		// Points the app at the test server's port, through a URL pattern with three %s slots.
		ServerConfig.setServers("127.0.0.1", String.valueOf(server.port()), "http://%s:%s/androidserver/%s.action");
		UserInfo info = user("u1", "owner");
		if (currentAutoid != null) {
			// The current car is parsed from the server's own JSON, so the session and the stored
			// car start equal.
			info.setCurrent_Car(JsonMapper.fromJson(server.cars.car(currentAutoid).toString(), BAutomobile.class));
			// commit() writes the preference synchronously, before any activity is built to read
			// it.
			RuntimeEnvironment.getApplication().getSharedPreferences("mobile_sp", 0).edit()
					.putString("currentBindCarId", currentAutoid).commit();
		}
		saveSession(info);
	}

	/** Logs in on the login screen; the home screen once it has chosen the current car. */
	MainActivity home() {
		MainActivity home = LoginSteps.login(this, "owner", "123456");
		// The home screen is returned only after it has written currentBindCarId, that is, after
		// it has picked a current car.
		waitFor(() -> home.getSharedPreferences("mobile_sp", 0).getString("currentBindCarId", null) != null);
		return home;
	}

	/** The car list screen (车辆管理) after it has loaded. */
	CarListActivity carList() {
		CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
		waitFor(() -> !list.loadingDialog.isShowing() && list.carList != null);
		return list;
	}

	/** The row view of the list showing the given text, laid out in the list (null: none). */
	static View row(ListView list, String text) {
		// A ListView creates child views only when laid out, so it is measured and laid out at
		// 480×800 first, and only rows that fit that height can be found.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (LoginSteps.withText(list.getChildAt(i), text) != null) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	/** Picks the item with the given text in the list dialog now showing (waits for it). */
	void pick(String text) {
		// A one-slot array, because the lambda cannot assign a local variable.
		ListView[] list = new ListView[1];
		waitFor(() -> {
			Dialog dialog = dialog();
			// dialog() may give null or a hidden dialog, and either case keeps the wait polling.
			list[0] = dialog != null && dialog.isShowing() ? listIn(dialog.getWindow().getDecorView()) : null;
			// The wait also needs the adapter to hold items, since the list may fill after the
			// dialog shows.
			return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
		});
		LoginSteps.tapItem(list[0], text);
	}

	/**
	 * Depth-first search that returns the first ListView found under the view, or null.
	 */
	static ListView listIn(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The stand-in's copy of a car. */
	ObjectNode stored(String autoid) {
		// The server's JSON for the car with that id.
		return server.cars.car(autoid);
	}
}
