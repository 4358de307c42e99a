/*
 * Checks the car list screen (车辆管理) reached through the home and settings grids after a real
 * login. The first test checks that only the user's own cars appear, each row showing its type and
 * whether a device is bound, with the matching button. The second covers a user without cars, for
 * whom the load leaves an empty list and a visible add button.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** View my car list (系统设置 → 车辆管理: findAutomobile). */
public class CarListTest extends CarsTestBase {

	@Test
	public void listShowsMyCarsWithTheirDeviceState() throws Exception {
		// The third car belongs to user other and must not be listed for u1.
		start("'cars':[" + car("A1", "京A12345", "M100") + "," + car("A2", "京B22222", null)
				+ ",{'autoid':'X9','autonumber':'沪C99999','userinfo':{'userid':'other'},'autotype':{'autotypeid':'T2','autotypename':'高尔夫'}}]");
		// A real login through the screen rather than loggedIn, so the path from the home grid is
		// covered.
		MainActivity home = LoginSteps.login(this, "owner", "123456");
		SettingActivity settings = item(home, R.id.main_gridview, "系统设置", SettingActivity.class);
		CarListActivity list = item(settings, R.id.main_gridview, "车辆管理", CarListActivity.class);
		// The rows can be read once carList is set and the loading dialog has closed.
		waitFor(() -> list.carList != null && !list.loadingDialog.isShowing());

		ListView rows = (ListView) list.findViewById(R.id.list_view);
		assertEquals(2, rows.getAdapter().getCount()); // not the other user's car
		// Rows are found by their text: the one with M100 is A1, and the one with 车猫未绑定 is A2.
		View bound = row(rows, "M100");
		assertEquals("速腾", text(bound, R.id.item_chexing));
		assertNotNull(LoginSteps.withText(bound, "车猫已绑定"));
		assertNotNull(LoginSteps.withText(bound, "解绑"));
		View free = row(rows, "车猫未绑定");
		assertNotNull(LoginSteps.withText(free, "绑定"));
		assertEquals(View.GONE, list.findViewById(R.id.top_right_button).getVisibility());
	}

	/** A user without cars (the stand-in answers a non-1 code) gets the add button. */
	@Test
	public void noCarShowsTheAddButton() throws Exception {
		// An empty cars section gives u1 no cars.
		start("'cars':[]");
		loggedIn(null);
		CarListActivity list = Robolectric.buildActivity(CarListActivity.class).setup().get();
		waitFor(() -> list.findViewById(R.id.top_right_button).getVisibility() == View.VISIBLE);
		assertEquals(0, ((ListView) list.findViewById(R.id.list_view)).getCount());
	}
}
