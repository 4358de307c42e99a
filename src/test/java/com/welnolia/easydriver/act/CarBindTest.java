/*
 * Binds a device to a car and unbinds it, and checks how the server, the session's current car and
 * the mobile_sp preference follow. The first test works from the list rows: it picks a row by its
 * text, opens the bind screen and binds. It then reloads the list by pausing and resuming the
 * screen and unbinds from the new row. The second test opens the bind screen directly with a car
 * passed in the intent and checks the two refusals. Both start with A1 bound to M100 and A2 free.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.network.JsonMapper;

/**
 * Bind a device (车猫) to a car and unbind it (bindAutomobile, unbindAutomobile),
 * from the list's button of that car's row.
 */
public class CarBindTest extends CarsTestBase {

	@Test
	public void rowButtonBindsAndUnbindsThatCar() throws Exception {
		// A1 carries M100 and A2 no device, so the only row showing 车猫未绑定 is A2's.
		start("'cars':[" + car("A1", "京A12345", "M100") + "," + car("A2", "京B22222", null) + "]");
		loggedIn("A1");
		ActivityController<CarListActivity> screen = Robolectric.buildActivity(CarListActivity.class).setup();
		CarListActivity list = screen.get();
		// carList is non-null once the list load has delivered, so the rows can be searched from
		// then on.
		waitFor(() -> list.carList != null);
		ListView rows = (ListView) list.findViewById(R.id.list_view);

		LoginSteps.withText(row(rows, "车猫未绑定"), "绑定").performClick(); // the second car's button
		CarBindActivity bind = next(list, CarBindActivity.class);
		assertEquals("A2", bind.automobile.getAutoid());
		LoginSteps.type(bind, R.id.cs_bindcarnum, "M200");
		bind.findViewById(R.id.cs_click_bind).performClick();
		waitFor(() -> "车辆绑定成功".equals(toast()) && bind.isFinishing());
		assertEquals("M200", stored("A2").path("modeminfo").path("modemnumber").asText());
		// Binding also makes that car current in the session and in mobile_sp, replacing A1.
		assertEquals("A2", session().getCurrent_Car().getAutoid()); // the car just bound
		assertEquals("A2", list.getSharedPreferences("mobile_sp", 0).getString("currentBindCarId", null));

		// Pausing and resuming reloads the list, so a row showing M200 appears once the reload is
		// in.
		screen.pause().resume();
		waitFor(() -> row(rows, "M200") != null);
		LoginSteps.withText(row(rows, "M200"), "解绑").performClick();
		confirm(); // 确定解绑此车猫吗?
		waitFor(() -> "车辆解绑成功".equals(toast()));
		assertFalse(stored("A2").has("modeminfo"));
		assertTrue(stored("A1").has("modeminfo")); // the other car keeps its device
		// After an unbind, currentBindCarId is left as an empty string rather than removed.
		assertEquals("", list.getSharedPreferences("mobile_sp", 0).getString("currentBindCarId", null));
		waitFor(() -> row(rows, "车猫未绑定") != null); // the list was reloaded
	}

	/** The answers -24 (no such device) and -23 (device bound to another car) are told apart. */
	@Test
	public void unknownOrTakenDeviceIsRefused() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "," + car("A2", "京B22222", null) + "]");
		loggedIn("A1");
		// The car is handed in as the passBean extra, parsed from the server's JSON into
		// BAutomobile, so the bind screen opens without the list.
		Intent intent = new Intent().putExtra("passBean", JsonMapper.fromJson(stored("A2").toString(), BAutomobile.class));
		CarBindActivity bind = Robolectric.buildActivity(CarBindActivity.class, intent).setup().get();
		// Opened this way for a car without a device, the bind screen hides cs_delcar.
		assertEquals(View.GONE, bind.findViewById(R.id.cs_delcar).getVisibility());
		// M999 is not in the server's modems list, while M100, tried next, is already bound to A1.
		LoginSteps.type(bind, R.id.cs_bindcarnum, "M999");
		bind.findViewById(R.id.cs_click_bind).performClick();
		waitFor(() -> "车猫不存在,请重新输入".equals(toast()));
		LoginSteps.type(bind, R.id.cs_bindcarnum, "M100");
		bind.findViewById(R.id.cs_click_bind).performClick();
		waitFor(() -> "该车猫已经被绑定,请重新输入".equals(toast()));
		assertFalse(stored("A2").has("modeminfo"));
		assertFalse(bind.isFinishing());
	}
}
