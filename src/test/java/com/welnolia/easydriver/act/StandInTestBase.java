package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import standin.PointApp;
import standin.StandInServer;

/**
 * Base of the app's tests: the server stand-in in-process on a free port with the test's own data,
 * the app pointed at it, a wait that runs the main looper while the app's threads work, and the
 * steps and readings the tests of every area share (clicking by text is in LoginSteps).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {
	/** Today, "yyyy-MM-dd". */
	static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	protected StandInServer server;
	/** The screens the test opened, closed after it. */
	protected final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Starts the stand-in with the given data file content (JSON; single quotes allowed). */
	protected StandInServer startServer(String json) throws Exception {
		JsonNode data = StandInServer.MAPPER.copy()
				.configure(com.fasterxml.jackson.core.JsonParser.Feature.ALLOW_SINGLE_QUOTES, true).readTree(json);
		server = new StandInServer(data);
		PointApp.at(server.start(0));
		return server;
	}

	/** Closes the screens the test opened (which ends their polling threads), then the stand-in. */
	@After
	public void stopServer() {
		for (int i = opened.size() - 1; i >= 0; i--) {
			try {
				// A screen the test has left is only destroyed: pausing it again would start its
				// fragments anew, and their onStop would send once more.
				if (ReflectionHelpers.<Boolean>getField(opened.get(i).get(), "mStopped")) {
					opened.get(i).destroy();
				} else {
					opened.get(i).pause().stop().destroy();
				}
			} catch (RuntimeException e) {
				// already gone
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		System.clearProperty("standin.location");
		if (server != null) {
			server.stop();
		}
	}

	/** Creates and resumes a screen; it is closed after the test. */
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		opened.add(c);
		return c.get();
	}

	/** The screen the given one started last, created and resumed. */
	protected <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("did not open " + type.getSimpleName() + ": " + intent);
		}
		return open(type, intent);
	}

	/** Taps the item of the grid or list (by id) that shows the label; returns the screen it opened. */
	protected <T extends Activity> T item(Activity from, int list, String label, Class<T> type) {
		LoginSteps.tapItem((AdapterView<?>) from.findViewById(list), label);
		return next(from, type);
	}

	/** The home screen's grid item with the given label opens the given screen. */
	protected <T extends Activity> T fromHome(MainActivity main, String label, Class<T> type) {
		return item(main, R.id.main_gridview, label, type);
	}

	/** From the home screen: 行车记录 (the map), then the map's button with the given text. */
	protected <T extends Activity> T fromMap(MainActivity main, String button, Class<T> type) {
		MapActivity map = fromHome(main, "行车记录", MapActivity.class);
		LoginSteps.click(map, button);
		return next(map, type);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Presses 确定 on the confirm dialog now showing. */
	static void confirm() {
		dialog().findViewById(R.id.dialog_bt).performClick();
	}

	/** Presses a button of the latest (alert) dialog; the dialog handles it on the main looper. */
	static void press(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sets the date picker now showing to the day (month from 0) and presses its OK. */
	static void pickDate(int year, int month, int day) {
		((DatePickerDialog) dialog()).updateDate(year, month, day);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** The session the app keeps (the user last saved). */
	static UserInfo session() {
		return SessionStore.loadUserInfo(RuntimeEnvironment.getApplication(), null);
	}

	/** A user of the session, as a login leaves it: id and name. */
	static UserInfo user(String userId, String username) {
		UserInfo info = new UserInfo();
		info.setUserId(userId);
		info.setUsername(username);
		return info;
	}

	/** Saves the session the way the app does, under the user's name. */
	static void saveSession(UserInfo info) {
		SessionStore.saveUserInfo(RuntimeEnvironment.getApplication(), info.getUsername(), info);
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
