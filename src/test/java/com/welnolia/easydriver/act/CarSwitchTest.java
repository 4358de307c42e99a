/*
 * Checks that a long press on a list row, after a confirmation, makes that car current in the
 * session and in mobile_sp. The first test calls the list's long-click listener directly. The
 * second sends real down and up touch events with a second of looper time between them. It checks
 * that only the confirmation appears and that no activity is started on release. Both start with
 * A1 current and A3 bound to M300.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** Switch the current car by long-pressing its row (CarItemLongClickListener). */
public class CarSwitchTest extends CarsTestBase {

	@Test
	public void longPressMakesTheBoundCarCurrent() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "," + car("A3", "京D44444", "M300") + "]");
		loggedIn("A1");
		CarListActivity list = carList();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		// The row's position is passed as both the position and the id, and the long-click
		// listener is invoked directly, without any touch events.
		int position = rows.getPositionForView(row(rows, "M300"));
		rows.getOnItemLongClickListener().onItemLongClick(rows, row(rows, "M300"), position, position);
		confirm(); // 确定切换为当前车辆吗?
		assertEquals("A3", session().getCurrent_Car().getAutoid());
		assertEquals("M300", session().getCurrent_Car().getModeminfo().getModemnumber());
		// The switch also writes A3 as currentBindCarId.
		assertEquals("A3", list.getSharedPreferences("mobile_sp", 0).getString("currentBindCarId", null));
	}

	/** A long press held on the row only asks; on release the bind screen does not open behind it. */
	@Test
	public void longPressDoesNotAlsoOpenTheBindScreen() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "," + car("A3", "京D44444", "M300") + "]");
		loggedIn("A1");
		CarListActivity list = carList();
		// both loads (onCreate, onResume) are in before the press
		waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(s -> Arrays.toString(s).contains("CarListLoader")));
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		View row = row(rows, "M300");
		// Down and up share one down time, and a y at the row's vertical middle keeps both events
		// on the same row.
		long down = SystemClock.uptimeMillis();
		float y = row.getTop() + row.getHeight() / 2f;
		rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, y, 0));
		// Holding for a second of looper time lets the long press fire before the release.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(LoginSteps.withText(dialog().getWindow().getDecorView(), "确定切换为当前车辆吗?"));
		// Nothing was started, so the release did not also act as a click opening the bind screen.
		assertNull(shadowOf(list).getNextStartedActivity());
	}
}
