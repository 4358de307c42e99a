/*
 * Shared login for insurance and 4S tests. It seeds user 8 and car A8, logs in, and writes the
 * chosen car into the saved session as the current car, before any screen opens.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;

/**
 * Insurance and 4S tests: user 8 "owner" logs in on LoginAct; the current car is A8 (with a device),
 * as the home screen leaves it.
 */
abstract class InsureTestBase extends StandInTestBase {
	static final String DATA = "'users':[{'userid':'8','username':'owner','password':'123456'}],"
			+ "'cars':[{'autoid':'A8','autonumber':'浙B12345','userinfo':{'userid':'8'},'modeminfo':{'modemnumber':'M8'}}]";

	/** Starts the stand-in with DATA and the given sections (",'x':..."), logs in and makes autoid the current car. */
	Intent login(String sections, String autoid) throws Exception {
		// sections is appended straight after DATA, so it must begin with a comma or be empty.
		startServer("{" + DATA + sections + "}");
		Intent main = LoginSteps.loginOn(this, "owner", "123456");
		UserInfo info = session();
		// The current car carries only its autoid.
		info.setCurrent_Car(new BAutomobile(autoid));
		saveSession(info);
		return main;
	}

	/** Logs in and opens the 4S menu from the home screen's grid. */
	Car4SActivity open4S(String sections) throws Exception {
		// Opens the home screen with the login intent, then clicks its 汽车4S item and expects
		// Car4SActivity next.
		return fromHome(open(MainActivity.class, login(sections, "A8")), "汽车4S", Car4SActivity.class);
	}
}
