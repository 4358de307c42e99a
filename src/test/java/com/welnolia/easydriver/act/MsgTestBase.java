/*
 * Shared setup for violation and message tests: one user and one car, which here also carries
 * engine and serial numbers, plus a login() that reaches the home screen in one of two ways.
 * Without reminder switches it goes through the login screen. With them it first writes the server
 * choice and a saved session, then lets the login screen forward straight to the home screen.
 * Either way it returns only after the session holds a current car.
 */
package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.welnolia.easydriver.bean.bussinessbean.MessageBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;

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

	/**
	 * Starts the stand-in with the user, the car and the given sections, then the app up to the home
	 * screen, and waits for it to take car A1 as the current car. Without reminders the user logs in
	 * on the login screen; with them the user logged in before and kept these reminder switches, so
	 * the app goes straight on from the login screen.
	 */
	MainActivity login(String sections, MessageBean reminders) throws Exception {
		// As in MapTestBase, an empty sections string adds no comma.
		startServer("{" + USER_CAR + (sections.isEmpty() ? "" : "," + sections) + "}");
		MainActivity home;
		if (reminders == null) {
			home = LoginSteps.login(this, "demouser", "123456");
		} else {
			RuntimeEnvironment.getApplication().getSharedPreferences("chooseserver_sp", 0).edit().putBoolean("isLogin", true)
					.putString("servername", "本机服务器").putString("ip", "127.0.0.1")
					.putString("port", String.valueOf(server.port()))
					.putString("url", "http://%s:%s/androidserver/%s.action").commit();
			UserInfo before = user("1", "demouser");
			// The saved password is the Accounts.md5 form of the password, not the plain text.
			before.setPassword(Accounts.md5("123456"));
			before.setCity("北京");
			before.setCityid("110100");
			before.setMb(reminders);
			saveSession(before);
			// The login screen is built only to capture the screen it starts. That home screen
			// goes through open() and is closed after the test; the login screen is not.
			home = open(MainActivity.class, shadowOf(Robolectric.buildActivity(LoginAct.class).setup().get()).getNextStartedActivity());
		}
		// Waits on the session rather than on a screen, so both paths end once a current car has
		// been saved.
		waitFor(() -> session().getCurrent_Car() != null);
		return home;
	}
}
