/*
 * Drives the login screen the way a user would, and gives tests small view helpers. loginOn chains
 * submit, a wait for the next started activity, and the taking of its intent. login adds opening
 * that intent as MainActivity. Text lookups walk the view tree depth first and match the trimmed
 * text exactly, so the first match in child order wins.
 */
package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Steps through the login screen for tests of every area: choose the stand-in on "选择服务器",
 * type the user, "登录", and the home screen it opens. Call with the test (for its waitFor).
 */
public final class LoginSteps {

	private LoginSteps() {
	}

	/** Starts the app at its login screen, logs in through it and returns the home screen (MainActivity) it opens. */
	public static MainActivity login(StandInTestBase test, String username, String password) {
		return test.open(MainActivity.class, loginOn(test, username, password));
	}

	/** Starts the app at its login screen and logs in through it; returns the intent of the screen opened. */
	public static Intent loginOn(StandInTestBase test, String username, String password) {
		return loginOn(test, test.open(LoginAct.class, null), username, password);
	}

	/** On an open LoginAct: chooses the first server, types the user, clicks 登录; returns the intent of the screen opened. */
	public static Intent loginOn(StandInTestBase test, LoginAct login, String username, String password) {
		submit(test, login, username, password);
		// Login completes asynchronously. The test polls with peek, which leaves the intent in
		// place, and then takes it with getNextStartedActivity.
		test.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity();
	}

	/** On an open LoginAct: chooses the first server, types the user and clicks 登录 (without waiting). */
	public static void submit(StandInTestBase test, LoginAct login, String username, String password) {
		chooseServer(test, login, 0);
		type(login, R.id.et_userName, username);
		type(login, R.id.et_password, password);
		click(login, "登录");
	}

	/** Clicks "选择服务器" and then the item-th server of the list shown. */
	public static void chooseServer(StandInTestBase test, LoginAct login, int item) {
		chooseServer(test, login, R.id.choose_server, item);
	}

	/** The same on another screen with its own server button (register, password recovery). */
	public static void chooseServer(StandInTestBase test, Activity screen, int button, int item) {
		// Remembers the latest dialog before the click, so the wait can tell the server list apart
		// from a dialog shown earlier.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(button).performClick();
		test.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		// clickOnItem picks by position in the list, so item 0 is the first server.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/**
	 * Types into the screen's field (see below). Robolectric's activity reports as its current focus
	 * only the view it is told of, so it is told too.
	 */
	public static void type(Activity activity, int id, String text) {
		EditText field = (EditText) activity.findViewById(id);
		shadowOf(activity).setCurrentFocus(field);
		type(field, text);
	}

	/** Focuses the field, as a tap does, and types the text into it. */
	public static void type(EditText field, String text) {
		field.requestFocus();
		field.setText(text);
	}

	/** Clicks the view that shows this text (a button without an id). */
	public static void click(Activity activity, String text) {
		View view = withText(activity.getWindow().getDecorView(), text);
		if (view == null) {
			// Fails with the searched text named, rather than doing nothing, when no view shows
			// it.
			throw new AssertionError("no view shows " + text);
		}
		view.performClick();
	}

	/** Clicks the item of a grid or list that shows this label; returns the intent of the screen it opened (or null). */
	public static Intent clickItem(Activity activity, int listId, String label) {
		tapItem((AdapterView<?>) activity.findViewById(listId), label);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Taps the item of a grid or list whose row shows this text. */
	public static void tapItem(AdapterView<?> list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter with no recycled view, so rows that are not
			// on screen are found too. The view passed to performItemClick is that fresh row.
			View item = list.getAdapter().getView(i, null, list);
			if (withText(item, text) != null) {
				// Passes the adapter's own item id with the position, as a real tap reports both.
				list.performItemClick(item, i, list.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError("no item shows " + text);
	}

	/** The view under this one (itself included) that shows this text, trimmed (null: none). */
	static View withText(View view, String text) {
		// Only the whole trimmed text matches. A label with surrounding spaces is found, but a
		// longer text that merely contains it is not.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = withText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
