/*
 * Drives the car detail screen and the tabbed car-info screen against the test server's data, and
 * asserts what they show and what the server stores after a save. Each test seeds cars with start,
 * makes one current with loggedIn, opens a screen, then reads views, toasts and stored records.
 * The top-right button switches between 编辑 and 保存, so the tests press it in pairs. After each save
 * they wait for its toast or the stored value before asserting.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.welnolia.easydriver.view.TypeDialog;

import java.time.Duration;

/**
 * View and edit the car's details (车辆管理 detail: CarManagerActivity with
 * CarInfoFragment, updateAutomobile), and the combined tabs of SearchCarInfoActivity with the
 * violation query form.
 */
public class CarDetailTest extends CarsTestBase {

	/** The car list's 查看当前车辆详细信息, once the details have loaded. */
	private CarManagerActivity detail() {
		CarListActivity list = carList();
		LoginSteps.click(list, "查看当前车辆详细信息");
		CarManagerActivity detail = next(list, CarManagerActivity.class);
		// A non-empty plate field is the sign that the details have arrived; read earlier, the
		// fields would still be blank.
		waitFor(() -> text(detail, R.id.cf_et_carnum).length() > 0);
		return detail;
	}

	@Test
	public void detailsShowAndEditsAreSaved() throws Exception {
		// A0 comes first in the list but A1 is made current, so the plate check proves the screen
		// follows the session rather than list order.
		start("'cars':[" + car("A0", "京E55555", null) + "," + car("A1", "京A12345", "M100") + "]");
		loggedIn("A1");
		CarManagerActivity detail = detail();
		assertEquals("京A12345", text(detail, R.id.cf_et_carnum)); // the current car, not the first
		assertEquals("大众", text(detail, R.id.cf_et_carbrand));
		assertEquals("速腾", text(detail, R.id.cf_et_cartype));
		assertEquals("1.6L", text(detail, R.id.cf_et_carpailiang));
		assertEquals("93号汽油", text(detail, R.id.cf_et_oil_type));
		assertEquals("1200", text(detail, R.id.cf_et_licheng));

		detail.findViewById(R.id.top_right_button).performClick(); // 编辑
		assertEquals("保存", text(detail, R.id.top_right_button));
		detail.findViewById(R.id.hyt_productyear).performClick();
		// pick chooses the named entry of the dialog that the click opened; the displacement
		// picked next is the entry the server later records as feature F2.
		pick("2014");
		detail.findViewById(R.id.cf_et_carpailiang).performClick();
		pick("1.4T 自动豪华型");
		LoginSteps.type(detail, R.id.cf_et_engine_number, "EN888");
		// 12a34 is refused with the mileage toast, and the retry with 1500.5 saves and is stored
		// as the comments field.
		LoginSteps.type(detail, R.id.cf_et_licheng, "12a34");
		detail.findViewById(R.id.top_right_button).performClick(); // 保存: refused
		assertEquals("请确保当前里程的小数点后不大于4位!", toast());
		LoginSteps.type(detail, R.id.cf_et_licheng, "1500.5");
		detail.findViewById(R.id.top_right_button).performClick(); // 保存
		waitFor(() -> "修改车辆信息成功".equals(toast()));
		assertEquals("编辑", text(detail, R.id.top_right_button));
		assertEquals("EN888", stored("A1").path("autoengine").asText());
		assertEquals("F2", stored("A1").path("autofeature").path("autofeaid").asText());
		assertEquals("1500.5", stored("A1").path("comments").asText());
		assertEquals("EN888", session().getCurrent_Car().getAutoengine());
	}

	/** A new brand drops the old brand's type: the year needs a type again, and a brand without types lists none. */
	@Test
	public void aNewBrandDropsTheOldBrandsTypes() throws Exception {
		// Adds a brand C2 with an empty autotypes list at the front of the library's brands, so
		// the type dialog can be shown with no entries.
		startServer("{" + USER + "," + LIBRARY.replace("'autocorporations':[",
				"'autocorporations':[{'autocorid':'C2','autocorname':'丰田','autotypes':[]},")
				+ ",'cars':[" + car("A1", "京A12345", "M100") + "]}");
		loggedIn("A1");
		CarManagerActivity detail = detail();
		detail.findViewById(R.id.top_right_button).performClick(); // 编辑
		detail.findViewById(R.id.cf_et_cartype).performClick();
		pick("高尔夫");
		detail.findViewById(R.id.cf_et_carbrand).performClick();
		pick("丰田");
		// Changing the brand from the one that owns 高尔夫 to C2 clears the chosen type.
		assertEquals("", text(detail, R.id.cf_et_cartype));
		detail.findViewById(R.id.hyt_productyear).performClick();
		assertEquals("请先选择车辆类型", toast());
		detail.findViewById(R.id.cf_et_cartype).performClick();
		waitFor(() -> dialog() instanceof TypeDialog && dialog().isShowing());
		assertEquals(0, listIn(dialog().getWindow().getDecorView()).getAdapter().getCount());
	}

	/** After one good save, an invalid frame number is refused and neither sent nor stored. */
	@Test
	public void invalidFrameNumberAfterAGoodSaveIsNotSent() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "]");
		loggedIn("A1");
		CarManagerActivity detail = detail();
		detail.findViewById(R.id.top_right_button).performClick(); // 编辑
		// A save with no changes has to succeed first, so the refusal below happens on a screen
		// that has already saved once.
		detail.findViewById(R.id.top_right_button).performClick(); // 保存
		waitFor(() -> "修改车辆信息成功".equals(toast()));
		detail.findViewById(R.id.top_right_button).performClick(); // 编辑
		// This field's value is checked as the frame number; LSV-A1 differs from the valid LSVA1
		// only by the hyphen.
		LoginSteps.type(detail, R.id.cf_et_emission_standards, "LSV-A1");
		detail.findViewById(R.id.top_right_button).performClick(); // 保存: refused
		assertEquals("车架号的格式有误!", toast());
		waitFor(() -> !dialog().isShowing()); // a save sent would end here
		// The stored frame number is unchanged from the first save, so the refused form did not
		// reach the server.
		assertEquals("LSVA1", stored("A1").path("autoserialnumber").asText());
		assertEquals("保存", text(detail, R.id.top_right_button));
	}

	/**
	 * Switches a tab with a single ACTION_DOWN at 0,0 and no matching ACTION_UP; the tab tests use
	 * this instead of performClick.
	 */
	private static void touch(View tab) {
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	@Test
	public void tabsSwitchAndCarTabSavesTheCar() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "]");
		loggedIn("A1");
		SearchCarInfoActivity screen = Robolectric.buildActivity(SearchCarInfoActivity.class).setup().get();
		waitFor(() -> text(screen, R.id.cf_et_carnum).length() > 0);

		touch(screen.findViewById(R.id.tv_title_total_breakrules_info));
		assertEquals("违章查询", text(screen, R.id.tv_name));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.top_right_button).getVisibility());
		screen.findViewById(R.id.cb_query).performClick();
		// With the query form empty, 查询 only shows a toast asking for the car's location.
		assertEquals("请输入车辆归属地", toast());
		touch(screen.findViewById(R.id.tv_title_insure_info));
		assertEquals("保险信息", text(screen, R.id.tv_name));

		touch(screen.findViewById(R.id.tv_title_car_info));
		assertEquals("车辆信息", text(screen, R.id.tv_name));
		screen.findViewById(R.id.top_right_button).performClick(); // 编辑
		// Runs the main-looper tasks posted with delays of up to 700 ms after 编辑, before the
		// engine field is typed into.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		LoginSteps.type(screen, R.id.cf_et_engine_number, "EN999");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存
		// Passes once the server holds the new engine number, which shows that the car tab's 保存
		// sent it.
		waitFor(() -> "EN999".equals(stored("A1").path("autoengine").asText()));
	}

	/** On the 违章查询 tab, 查询 with the three fields filled opens the violation query. */
	@Test
	public void breakRulesTabQueryOpensTheViolationQuery() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "]");
		SearchCarInfoActivity screen = fromHome(home(), "车辆信息", SearchCarInfoActivity.class);
		touch(screen.findViewById(R.id.tv_title_total_breakrules_info));
		screen.findViewById(R.id.cr_et_city).performClick();
		// pickCity fills in 车辆归属地, the field that the empty-form query asked for.
		AccountTest.pickCity(this, screen, "北京市");
		LoginSteps.type(screen, R.id.cr_et_carnum, "京A12345");
		LoginSteps.type(screen, R.id.cr_et_chejiahao, "LSVA1");
		screen.findViewById(R.id.cb_query).performClick();
		BreakRulesFindAct find = next(screen, BreakRulesFindAct.class);
		// The plate typed into the form is shown in the next screen's carbrand_tv.
		assertEquals("京A12345", text(find, R.id.carbrand_tv));
	}
}
