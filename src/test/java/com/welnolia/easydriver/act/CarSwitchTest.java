package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;

/** Issue 6, job 4: switch the current car by long-pressing its row (CarItemLongClickListener). */
public class CarSwitchTest extends CarsTestBase {

	@Test
	public void longPressMakesTheBoundCarCurrent() throws Exception {
		start("'cars':[" + car("A1", "京A12345", "M100") + "," + car("A3", "京D44444", "M300") + "]");
		loggedIn("A1");
		CarListActivity list = carList();
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		int position = rows.getPositionForView(row(rows, "M300"));
		rows.getOnItemLongClickListener().onItemLongClick(rows, row(rows, "M300"), position, position);
		confirm(); // 确定切换为当前车辆吗?
		assertEquals("A3", session().getCurrent_Car().getAutoid());
		assertEquals("M300", session().getCurrent_Car().getModeminfo().getModemnumber());
		assertEquals("A3", list.getSharedPreferences("mobile_sp", 0).getString("currentBindCarId", null));
	}
}
