/*
 * Drives the add-car screen with Robolectric against the test server and checks both the screen
 * and the JSON the server then holds. fill() types the plate, engine, frame and mileage fields and
 * chooses brand, type, year, variant and oil type from list dialogs through pick(). The first test
 * enters from the empty car list, adds a car, then resumes the list to see the new row. The second
 * walks the validation messages in the form's order, and the third covers a duplicate plate. Every
 * test calls start before loggedIn, because loggedIn reads server.port() and server.cars.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Add a car (添加车辆 with the brand, type, year and displacement pickers, oil types;
 * addAutomobile); the car then shows in the list.
 */
public class CarAddTest extends CarsTestBase {

	/** Fills the form the way a user does: types and picks every field. */
	private void fill(CarAddActivity add, String plate) {
		LoginSteps.type(add, R.id.hyt_carnumber, plate);
		add.findViewById(R.id.hyt_carbrand).performClick();
		pick("大众");
		add.findViewById(R.id.hyt_cartype).performClick();
		pick("速腾");
		add.findViewById(R.id.hyt_productyear).performClick();
		pick("2014");
		add.findViewById(R.id.hyt_pailiang).performClick();
		// This variant is F2 in LIBRARY, whose capacity 1.4T and speedgear 自动 are what the form
		// then shows in the displacement and gearbox fields.
		pick("1.4T 自动豪华型");
		add.findViewById(R.id.hyt_oiltype).performClick();
		pick("97号汽油");
		LoginSteps.type(add, R.id.cf_et_engine_number, "EN777");
		LoginSteps.type(add, R.id.hyt_chejiahao, "LSV777");
		LoginSteps.type(add, R.id.hyt_licheng, "300");
	}

	@Test
	public void addedCarIsStoredAndShowsInTheList() throws Exception {
		// No cars, and loggedIn(null) sets no current car, so the list ends its load showing the
		// add button.
		start("'cars':[]");
		loggedIn(null);
		ActivityController<CarListActivity> screen = Robolectric.buildActivity(CarListActivity.class).setup();
		CarListActivity list = screen.get();
		// The add button turns visible only once the list load has finished with no cars, so
		// clicking before this wait would find it hidden.
		waitFor(() -> list.findViewById(R.id.top_right_button).getVisibility() == View.VISIBLE);
		list.findViewById(R.id.top_right_button).performClick();
		CarAddActivity add = next(list, CarAddActivity.class);
		// When the add screen is opened from the list, btn_skip stays hidden.
		assertEquals(View.GONE, add.findViewById(R.id.btn_skip).getVisibility());

		fill(add, "京c33333");
		// The plate was typed with a lowercase c.
		assertEquals("京C33333", text(add, R.id.hyt_carnumber)); // upper-cased as typed
		assertEquals("1.4T", text(add, R.id.hyt_pailiang));
		assertEquals("自动", text(add, R.id.hyt_speedboxtype));
		LoginSteps.click(add, "添加");
		waitFor(() -> "添加成功".equals(toast()) && add.isFinishing());

		JsonNode car = server.cars.carsOf("u1").get(0);
		assertEquals("京C33333", car.path("autonumber").asText());
		// The variant is stored by its id, F2 from LIBRARY, not by its name.
		assertEquals("F2", car.path("autofeature").path("autofeaid").asText());
		assertEquals(97, car.path("oiltype").asInt());
		assertEquals("EN777", car.path("autoengine").asText());
		assertEquals("300", car.path("comments").asText()); // the mileage

		// Resuming the list reloads it, after which it holds one row and the add button is hidden
		// again.
		screen.pause().resume(); // back on the list
		waitFor(() -> ((ListView) list.findViewById(R.id.list_view)).getCount() == 1);
		assertEquals(View.GONE, list.findViewById(R.id.top_right_button).getVisibility());
		row((ListView) list.findViewById(R.id.list_view), "速腾");
	}

	/** Each empty or malformed field is refused in the form's order; nothing is sent. */
	@Test
	public void emptyOrMalformedFieldsAreRefused() throws Exception {
		start("'cars':[]");
		loggedIn(null);
		CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class).setup().get();
		LoginSteps.click(add, "添加");
		// Each click reports only the first failing field, so the test fills the fields one at a
		// time in the form's order.
		assertEquals("请输入车牌号", toast());
		// Six characters are refused as a plate, and the seven of 京A12345 pass on to the brand
		// check.
		LoginSteps.type(add, R.id.hyt_carnumber, "京A1234");
		LoginSteps.click(add, "添加");
		assertEquals("车牌号格式不正确！", toast());
		LoginSteps.type(add, R.id.hyt_carnumber, "京A12345");
		LoginSteps.click(add, "添加");
		assertEquals("请输入车牌品牌", toast());

		// fill() sets every field, so the later checks reach the engine, frame and mileage fields
		// in turn.
		fill(add, "京A12345");
		LoginSteps.type(add, R.id.cf_et_engine_number, "");
		LoginSteps.click(add, "添加");
		assertEquals("请输入发动机号", toast());
		// A hyphen makes the engine number malformed, while EN1 is accepted.
		LoginSteps.type(add, R.id.cf_et_engine_number, "EN-1");
		LoginSteps.click(add, "添加");
		assertEquals("发动机号格式不正确！", toast());
		LoginSteps.type(add, R.id.cf_et_engine_number, "EN1");
		LoginSteps.type(add, R.id.hyt_chejiahao, "");
		LoginSteps.click(add, "添加");
		assertEquals("请输入车架号", toast());
		LoginSteps.type(add, R.id.hyt_chejiahao, "LSV1");
		// A mileage with five decimal digits is refused.
		LoginSteps.type(add, R.id.hyt_licheng, "12.34567");
		LoginSteps.click(add, "添加");
		assertEquals("请确保输入的里程的小数点个数小于4位！", toast());
		assertTrue(server.cars.carsOf("u1").isEmpty());
		assertFalse(add.isFinishing());
	}

	/** A plate that is already registered is refused (-21) and the form stays open. */
	@Test
	public void plateAlreadyAddedIsRefused() throws Exception {
		// A car with the same plate is already stored for u1 before the form is filled.
		start("'cars':[" + car("A1", "京A12345", null) + "]");
		loggedIn(null);
		CarAddActivity add = Robolectric.buildActivity(CarAddActivity.class).setup().get();
		fill(add, "京A12345");
		LoginSteps.click(add, "添加");
		waitFor(() -> "您已添加车辆，不能重复添加，请返回刷新！".equals(toast()));
		assertFalse(add.isFinishing());
		// The server still holds only the car it started with.
		assertEquals(1, server.cars.cars.size());
	}
}
