package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Insurance and 4S tests: user 8 logged in with current car A8 (known to the stand-in). */
abstract class InsureTestBase extends StandInTestBase {
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	static final String CARS = "'cars':[{'autoid':'A8','autonumber':'浙B12345','userinfo':{'userid':'8'}}]";

	/** Saves the session as LoginResultHandler and the home screen leave it, with the given current car. */
	static void login(String autoid) {
		UserInfo info = new UserInfo();
		info.setUserId("8");
		info.setUsername("owner");
		info.setCurrent_Car(new BAutomobile(autoid));
		SessionStore.saveUserInfo(RuntimeEnvironment.getApplication(), "owner", info);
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
