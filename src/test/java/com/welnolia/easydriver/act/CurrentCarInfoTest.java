/*
 * Opens the current car's live-trip screen from the home screen against a server seeded with OBD
 * reports, checks the formatted figures, then opens the detail parameter list from the top-right
 * button. param reads that list through its adapter, whose rows are maps with the label under
 * "left" and the value under "center". The second test swaps the report endpoint for one that
 * answers an empty array and checks that the panel text stays as it was.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;

import standin.StandInServer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live trip data (当前行程: findRecentlyObdreport) and the detailed OBD parameters
 * (详细参数: findRecentlyObdreport and findRecentlyObdreportb) of the current car.
 */
public class CurrentCarInfoTest extends CarsTestBase {

	/** The value shown in the parameter list's row with the given label. */
	private static String param(ListView list, String label) {
		// Scans the rows in adapter order and returns the first row whose label matches, so a
		// duplicated label always yields the upper row.
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			if (label.equals(row.get("left"))) {
				return (String) row.get("center");
			}
		}
		// A missing label fails the caller with an AssertionError instead of returning null.
		throw new AssertionError("no row " + label);
	}

	@Test
	public void latestReportOfTheCurrentCarShowsWithItsDetails() throws Exception {
		// A1 has two reports and X9 has a later one. The expected figures (7.25, 123.4) come from
		// A1's later report, so the screen must pick the newest report of the current car and
		// ignore newer reports of other cars.
		start("'cars':[" + car("A1", "京A12345", "M100") + "],'obdreports':["
				+ "{'automobile':{'autoid':'A1'},'reportdate':'2026-12-14T07:00:00','oil100km':9.9,'totalmil':100.0},"
				+ "{'automobile':{'autoid':'A1'},'reportdate':'2026-12-14T08:00:00','oil100kmmement':8.5,'oil100km':7.25,"
				+ "'totalmil':123.4,'avgspeed':45.0,'totaloil':9000.0,'enginerpm':2100.0,'autospeed':60.0},"
				+ "{'automobile':{'autoid':'X9'},'reportdate':'2026-12-14T09:00:00','oil100km':1.0}],"
				+ "'obdreportbs':[{'automobile':{'autoid':'A1'},'reportdate':'2026-12-14T08:00:00','faultstatecode':'P0301C0035',"
				+ "'batteryvol':12.6,'coolanttemp':90.0,'inairiat':31.0}]");
		MainActivity home = home();
		CurrentCarInfoActivity screen = fromHome(home, "当前行程", CurrentCarInfoActivity.class);
		// The answer comes in the background, so the test waits for the unit suffix before reading
		// any field.
		waitFor(() -> text(screen, R.id.tv_current_fuel_100km).contains("L/100km"));
		assertEquals("平均油耗\n7.25 L/100km", text(screen, R.id.tv_current_fuel_100km));
		assertEquals("总里程\n123.40 km", text(screen, R.id.tv_current_mileage));
		// totaloil 9000.0 is expected as 9.00 L, i.e. divided by 1000. The detail list expects the
		// same 9.00.
		assertEquals("总油耗\n9.00 L", text(screen, R.id.tv_current_all_fuel));
		// enginerpm 2100.0 is expected with no decimals.
		assertEquals("引擎转速\n2100 r/min", text(screen, R.id.tv_engine_rpm));
		assertEquals("上报时间\n2026-12-14 08:00:00", text(screen, R.id.tv_current_time));

		screen.findViewById(R.id.top_right_button).performClick(); // 详细参数
		ListView list = (ListView) next(screen, CurrentDetailInfoActivity.class).findViewById(R.id.current_detail_listview);
		// The rows are filled from two calls: the battery voltage from the obdreportb record and
		// the engine rpm from the obdreport record. The test waits for both to be non-empty.
		waitFor(() -> !param(list, "电瓶电压(V)").isEmpty() && !param(list, "发动机转速(Rpm)").isEmpty());
		// The ten-character faultstatecode is expected to count as two faults.
		assertEquals("2", param(list, "故障数量"));
		assertEquals("12.60", param(list, "电瓶电压(V)"));
		assertEquals("9.00", param(list, "耗油量(L)"));
		assertEquals("123.40", param(list, "行驶里程(Km)"));
		assertEquals("60.00", param(list, "当前车速(Km/h)"));
	}

	/** A car whose device has not reported yet: the poll's empty list leaves the panel as it was. */
	@Test
	public void carWithoutReportsKeepsTheEmptyPanel() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "]");
		AtomicBoolean polled = new AtomicBoolean();
		// Replaces the report endpoint. The flag records that the screen really polled, so the
		// later check does not pass merely because no poll happened yet.
		server.on("findRecentlyObdreport", r -> {
			polled.set(true);
			return StandInServer.ret(new Object[0]);
		});
		CurrentCarInfoActivity screen = fromHome(home(), "当前行程", CurrentCarInfoActivity.class);
		// Taken before the poll answers, as the baseline the empty answer must not change.
		String before = text(screen, R.id.tv_current_fuel_100km);
		waitFor(polled::get);
		// The pause lets the empty answer arrive; idling the main looper then runs any UI work it
		// posted before the text is compared.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before, text(screen, R.id.tv_current_fuel_100km));
	}
}
