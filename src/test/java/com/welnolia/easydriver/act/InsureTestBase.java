package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Insurance and 4S tests: user 8 "owner" logs in on LoginAct; the current car is A8 (with a device),
 * as the home screen leaves it.
 */
abstract class InsureTestBase extends StandInTestBase {
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	static final String DATA = "'users':[{'userid':'8','username':'owner','password':'123456'}],"
			+ "'cars':[{'autoid':'A8','autonumber':'浙B12345','userinfo':{'userid':'8'},'modeminfo':{'modemnumber':'M8'}}]";
	ActivityController<MainActivity> home;

	/** Starts the stand-in with DATA and the given sections (",'x':..."), logs in and makes autoid the current car. */
	Intent login(String sections, String autoid) throws Exception {
		startServer("{" + DATA + sections + "}");
		Intent main = LoginSteps.loginOn(this, Robolectric.buildActivity(LoginAct.class).setup().get(), "owner", "123456");
		UserInfo info = SessionStore.loadUserInfo(RuntimeEnvironment.getApplication(), null);
		info.setCurrent_Car(new BAutomobile(autoid));
		SessionStore.saveUserInfo(RuntimeEnvironment.getApplication(), "owner", info);
		return main;
	}

	/** Logs in and opens the 4S menu from the home screen's grid. */
	Car4SActivity open4S(String sections) throws Exception {
		home = Robolectric.buildActivity(MainActivity.class, login(sections, "A8")).setup();
		tapItem(grid(home.get(), R.id.main_gridview), "汽车4S");
		return next(home.get(), Car4SActivity.class);
	}

	@After
	public void leaveHome() {
		if (home != null) {
			home.pause().stop().destroy();
		}
	}

	static AdapterView<?> grid(Activity screen, int id) {
		return (AdapterView<?>) screen.findViewById(id);
	}

	/** The activity the given one started last, created and resumed. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Taps the item of a grid or list whose row shows the given text. */
	static void tapItem(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (find(row, text) != null) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no item " + text);
	}

	/** Clicks the view showing the given text. */
	static void click(Activity activity, String text) {
		View v = find(activity.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no view " + text);
		}
		v.performClick();
	}

	/** Presses 确定 on the confirm dialog now showing. */
	static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_bt).performClick();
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

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
