/*
 * Shared setup for home screen tests. It seeds the server with user 1 plus each test's sections,
 * logs in, stores reminder settings in the session and opens MainActivity with the intent that
 * login produced. The order matters: the meanwhile hook and the session change both happen after
 * login and before the home screen starts, so its first load sees them.
 */
package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welnolia.easydriver.bean.bussinessbean.MessageBean;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;

/**
 * Home screen tests: user 1 "demouser" (city 北京市, reminders of faults and speeding on) logs in
 * on LoginAct, which opens MainActivity.
 */
abstract class HomeTestBase extends StandInTestBase {
	static final String USER = "'users':[{'userid':'1','username':'demouser','password':'123456','city':{'cityid':'110100','cityname':'北京市'}}]";
	/** Car A1 of user 1, with a device, of type T1 in the library. */
	static final String CAR = "'cars':[{'autoid':'A1','autonumber':'京A12345','userinfo':{'userid':'1'},'modeminfo':{'modemnumber':'M1'},'autotype':{'autotypeid':'T1'}}],"
			+ "'autocorporations':[{'autocorid':'C1','autotypes':[{'autotypeid':'T1'}]}]";
	/** A 1x1 PNG. */
	static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

	/** Starts the stand-in with USER plus the given sections, logs in on LoginAct and opens the home screen. */
	MainActivity home(String sections) throws Exception {
		return home(sections, () -> {
		});
	}

	/** As home(sections), with a change of the server's data between the login and the home screen. */
	MainActivity home(String sections, Runnable meanwhile) throws Exception {
		// sections gets a leading comma only when it is not empty, so home("") yields an object
		// that holds USER alone.
		startServer("{" + USER + (sections.isEmpty() ? "" : "," + sections) + "}");
		Intent main = LoginSteps.loginOn(this, "demouser", "123456");
		meanwhile.run();
		// the user's reminder settings, as the notification settings screen keeps them
		UserInfo info = session();
		// The session is read back, changed and saved again, replacing whatever reminder settings
		// login left in it. Only faults and speeding are switched on.
		MessageBean reminders = new MessageBean();
		reminders.setCheliangguzhang(true);
		reminders.setCheliangchaosu(true);
		info.setMb(reminders);
		saveSession(info);
		return open(MainActivity.class, main);
	}

	/** The class name of the screen the activity started last (null: none). */
	static String started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// getNextStartedActivity consumes the intent, so two calls in a row return successive
		// starts, or null once none are left.
		return intent == null ? null : intent.getComponent().getClassName();
	}
}
