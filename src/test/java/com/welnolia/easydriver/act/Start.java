/*
 * Drives the app from its launcher screen the way a real start would, stopping at the stage named
 * by the to property, and records each screen it reaches. show() numbers each screen, prints every
 * visible text or hint, and draws the window at 480 by 800 into a numbered PNG. For the home
 * screen, showHome first lets the app's threads run for about two seconds, then prints the current
 * car and the posted notifications. The messages stage turns two reminder switches on and starts
 * the app again, ending on a home screen reached through the saved session.
 */
package com.welnolia.easydriver.act;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The app's start under Robolectric (not a test; run by name, see README): the server stand-in on
 * 127.0.0.1 with the data file -Ddata (default stubs/server/data.json), MapApplication and the launcher
 * GuideAct as the manifest declares them; -Dto=guide|login|home|messages says how far to go. Each screen's
 * visible texts are printed and a PNG of it is written to target/start-<n>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends StandInTestBase {
	/**
	 * Counts the screens in the order they are shown and names the PNG files, so a new run
	 * overwrites the files of an earlier run with the same numbers.
	 */
	private int shot;

	@Test
	public void start() throws Exception {
		// The file is read as UTF-8 and passed to startServer unchanged, so like the test data it
		// may use single quotes.
		startServer(new String(Files.readAllBytes(Paths.get(System.getProperty("data", "stubs/server/data.json"))), "UTF-8"));
		String to = System.getProperty("to", "guide");
		// Screens here are built directly rather than through open(), so stopServer does not close
		// them.
		Activity screen = Robolectric.buildActivity(GuideAct.class).setup().get();
		show(screen);
		if (to.equals("guide")) {
			return;
		}
		screen.findViewById(R.id.goto_button).performClick();
		screen = next(screen, LoginAct.class);
		show(screen);
		if (to.equals("login")) {
			return;
		}
		LoginAct login = (LoginAct) screen;
		// The user and password default to the demo account unless -Duser and -Dpassword are
		// given. loginOn returns the intent of the screen the login started.
		Intent home = LoginSteps.loginOn(this, login, System.getProperty("user", "demouser"), System.getProperty("password", "123456"));
		screen = Robolectric.buildActivity(MainActivity.class, home).setup().get();
		showHome(screen);
		// Only the messages stage goes past the home screen; any other value of to, including an
		// unknown one, ends here.
		if (!to.equals("messages")) {
			return;
		}
		// 消息提醒 → 提醒设置: switch the fault and ignition reminders on
		Activity history = Robolectric.buildActivity(DataPushShowHistoryAct.class,
				LoginSteps.clickItem(screen, R.id.main_gridview, "消息提醒")).setup().get();
		history.findViewById(R.id.interest_setting_btn).performClick();
		org.robolectric.android.controller.ActivityController<MessageListsActivity> lists = Robolectric
				.buildActivity(MessageListsActivity.class, shadowOf(history).getNextStartedActivity()).setup();
		show(lists.get());
		lists.get().findViewById(R.id.tb_cheliangguzhang).performClick();
		lists.get().findViewById(R.id.tb_dianhuoqidong).performClick();
		// Paused as in MessageRemindTest, after which the switch changes are expected to be kept
		// for the restart below.
		lists.pause();
		// a later start of the app: the launcher goes to login, which logs in with the saved session
		Activity guide = Robolectric.buildActivity(GuideAct.class).setup().get();
		// On a later start the guide screen forwards at once. Its started intent opens the login
		// screen, whose own started intent is the home screen.
		Activity again = Robolectric.buildActivity(LoginAct.class, shadowOf(guide).getNextStartedActivity()).setup().get();
		showHome(Robolectric.buildActivity(MainActivity.class, shadowOf(again).getNextStartedActivity()).setup().get());
	}

	/** Shows the home screen once its threads have run, with the current car and the notifications posted. */
	private void showHome(Activity screen) throws Exception {
		// waitFor(() -> true) is a single idle of the main looper. Twenty rounds with 100 ms
		// sleeps give the home screen's threads about two seconds.
		for (int i = 0; i < 20; i++) {
			waitFor(() -> true);
			Thread.sleep(100);
		}
		show(screen);
		// Read from the saved session after the wait; "none" is printed when no current car was
		// stored.
		com.welnolia.easydriver.bean.BAutomobile car = com.welnolia.easydriver.request.SessionStore.loadUserInfo(screen, null).getCurrent_Car();
		System.out.println("   current car: " + (car == null ? "none" : car.getAutonumber()));
		// Robolectric's notification manager shadow keeps every posted notification, and each one
		// is printed with its title and text.
		for (android.app.Notification notice : shadowOf((android.app.NotificationManager) screen
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("   notification: " + notice.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
					+ " " + notice.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
		}
	}

	private void show(Activity screen) throws Exception {
		shot++;
		System.out.println("== screen " + shot + ": " + screen.getClass().getSimpleName());
		View root = screen.getWindow().getDecorView();
		printTexts(root);
		// Measure and layout at exactly 480 by 800 give the views the same size as the bitmap they
		// are drawn into.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start-" + shot + ".png");
		// mkdirs creates the target folder on a first run. The NATIVE graphics mode on the class
		// is what lets draw produce real pixels under Robolectric.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   picture: " + file);
	}

	private static void printTexts(View view) {
		// An invisible or gone view hides its whole subtree, so the walk stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Text is trimmed before the empty check, so a view holding only spaces falls back to
			// its hint. Hints are printed in brackets to tell them apart from text.
			if (text != null && text.toString().trim().length() > 0) {
				System.out.println("   " + text.toString().trim());
			} else if (hint != null && hint.length() > 0) {
				System.out.println("   (" + hint + ")");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are visited in index order, so the printout follows the order in which
			// views sit in their parent.
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
