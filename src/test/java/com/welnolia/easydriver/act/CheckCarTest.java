/*
 * Checks the vehicle self-check screen against the fault reports the test server holds. faults()
 * builds the server sections, and check() resets toasts, presses the check button and waits for
 * either a finished result or a toast. After a check, fault codes are counted per system and give
 * a score. Each system row then opens a code list when it has faults, or an information screen
 * otherwise. Reports not dated today, and entries carrying a ret code, end in a toast instead of a
 * result.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The vehicle self-check from the home grid (车辆自检: findRecentlyBreak,
 * raw/trouble, score and stars), and the fault detail and system information screens of its rows.
 */
public class CheckCarTest extends CarsTestBase {

	/**
	 * One car, A1 with device M100, plus the given fault reports.
	 */
	static String faults(String report) {
		return "'cars':[" + car("A1", "京A12345", "M100") + "],'faults':[" + report + "]";
	}

	/** Runs a check on the self-check screen and waits for its result (or, for a refused check, the toast). */
	private void check(CheckCarActivity screen) {
		// Clearing toasts first keeps one from an earlier check from ending the wait at once.
		ShadowToast.reset();
		screen.findViewById(R.id.checking_car).performClick();
		waitFor(() -> "车辆检查已完成".equals(text(screen, R.id.car_info_result)) || toast() != null);
	}

	@Test
	public void checkFromHomeCountsFaultsAndOpensTheirDetails() throws Exception {
		// The code string holds three five-character codes, P0301, C0035 and P9999, and the report
		// is dated today.
		start(faults("{'automobile':{'autoid':'A1'},'reportdate':'" + TODAY + "T08:00:00','faultstatecode':'P0301C0035P9999'}"));
		MainActivity home = home();
		CheckCarActivity screen = item(home, R.id.main_gridview, "车辆自检", CheckCarActivity.class);
		assertEquals(14, ((ListView) screen.findViewById(R.id.carck_lv)).getAdapter().getCount()); // the table's first page
		check(screen);
		assertEquals(5, ((ListView) screen.findViewById(R.id.carck_lv)).getAdapter().getCount()); // its last page, 75 to 79

		assertEquals("97", text(screen, R.id.cc_carstatus_score));
		// The two P codes count under the power system, and C0035 under the chassis.
		assertEquals("2", text(screen, R.id.power_fault_code_count));
		assertEquals("有故障", text(screen, R.id.tv_power_result));
		assertEquals("1", text(screen, R.id.chasis_fault_code_count));
		assertEquals("完成，目前状况良好", text(screen, R.id.tv_body_result).trim());

		screen.findViewById(R.id.rl_check_power).performClick();
		CheckCarDetailActivity detail = next(screen, CheckCarDetailActivity.class);
		ListView codes = (ListView) detail.findViewById(R.id.ckd_lv);
		// Codes are listed in the report's order, and P9999, with no entry of its own, gets the
		// generic text.
		assertEquals("P0301:检测到1缸失火", ((TextView) codes.getAdapter().getView(0, null, codes)).getText().toString());
		assertEquals("P9999:未知故障，请联系直售经销商。", ((TextView) codes.getAdapter().getView(1, null, codes)).getText().toString());

		screen.findViewById(R.id.rl_check_signal).performClick();
		CarCheckInfoActivity info = next(screen, CarCheckInfoActivity.class);
		// The signal system has no faults here, so its row opens the information screen rather
		// than a code list.
		assertEquals("信号系统", text(info, R.id.tv_name));
		assertEquals(View.VISIBLE, info.findViewById(R.id.tv_carcheck_signalinfo).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.tv_carcheck_powerinfo).getVisibility());
	}

	/** A report without fault codes gives the all-clear: 100 points, every system fine. */
	@Test
	public void carWithoutFaultsGetsTheAllClear() throws Exception {
		// An empty fault code string means no faults at all.
		start(faults("{'automobile':{'autoid':'A1'},'reportdate':'" + TODAY + "T08:00:00','faultstatecode':''}"));
		loggedIn("A1");
		CheckCarActivity screen = Robolectric.buildActivity(CheckCarActivity.class).setup().get();
		check(screen);
		assertEquals("100", text(screen, R.id.cc_carstatus_score));
		for (int id : new int[] { R.id.tv_power_result, R.id.tv_chasis_result, R.id.tv_body_result, R.id.tv_signal_result }) {
			assertEquals("完成，目前状况良好", text(screen, id).trim());
		}
		screen.findViewById(R.id.rl_check_power).performClick();
		// With no faults, even the power row opens the information screen.
		assertEquals("动力系统", text(next(screen, CarCheckInfoActivity.class), R.id.tv_name));
	}

	/** No report today, and the device's status codes, are told instead of a result. */
	@Test
	public void missingReportOrDeviceStatusIsTold() throws Exception {
		// A1's only report is from an earlier day, and A2's entry carries a ret code instead of a
		// fault string.
		start(faults("{'automobile':{'autoid':'A1'},'reportdate':'2020-01-01T08:00:00','faultstatecode':'P0301'},"
				+ "{'automobile':{'autoid':'A2'},'ret':-29}").replace("'cars':[", "'cars':[" + car("A2", "京B22222", "M200") + ","));
		loggedIn("A1");
		CheckCarActivity screen = Robolectric.buildActivity(CheckCarActivity.class).setup().get();
		check(screen);
		assertEquals("今天车猫还没上报过数据哦，请先启动您的车辆，才可以自检。", toast());
		// Calling loggedIn again replaces the session, making A2 the current car for the second
		// screen.
		loggedIn("A2");
		CheckCarActivity other = Robolectric.buildActivity(CheckCarActivity.class).setup().get();
		check(other);
		assertEquals("车猫未插或通讯长时间中断。", toast());
	}
}
