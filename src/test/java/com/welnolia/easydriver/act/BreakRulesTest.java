/*
 * Robolectric tests of the violation lookup for the session car. They open it from home through
 * 车辆出行, query it, and check the list and the totals line on BreakShowAct. login and fromHome come
 * from MsgTestBase. The server answers from the trafficviol map, keyed by plate, and from the
 * trafficviolCities list.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import com.fasterxml.jackson.databind.node.ArrayNode;

/** Traffic violations of the current car. */
public class BreakRulesTest extends MsgTestBase {

	/** Home, 车辆出行, 违章查询. */
	private BreakRulesFindAct openFind(String sections) throws Exception {
		CarTravelAct travel = fromHome(login(sections, null), "车辆出行", CarTravelAct.class);
		GridView grid = (GridView) travel.findViewById(R.id.car_travel_gridview);
		// The item is clicked by its position, 2, so reordering the grid changes what opens.
		grid.performItemClick(null, 2, 2); // 违章查询
		return next(travel, BreakRulesFindAct.class);
	}

	private BreakShowAct query(BreakRulesFindAct find) {
		// The result screen starts only after the server replies, hence the wait before next().
		find.clickFind(null);
		waitFor(() -> shadowOf(find).peekNextStartedActivity() != null);
		return next(find, BreakShowAct.class);
	}

	@Test
	public void showsViolationsOfCurrentCarWithTotals() throws Exception {
		BreakRulesFindAct find = openFind("'trafficviol':{'京A12345':["
				+ "{'date':'2026-11-02 08:10','area':'长安街','act':'闯红灯','money':'200','fen':'6'},"
				+ "{'date':'2026-11-20 17:30','area':'三环','act':'超速','money':'150','fen':'3'}],"
				+ "'京B54321':[{'date':'2026-10-01 10:00','area':'二环','act':'违停','money':'50','fen':'1'}]}");
		// The find screen is filled from the session car and its city.
		assertEquals("京A12345", text(find, R.id.carbrand_tv));
		assertEquals("北京", text(find, R.id.find_city_tv));

		BreakShowAct show = query(find);
		// Only 京A12345's rows count: 6 + 3 = 9 points and 200 + 150 = 350 yuan. 京B54321's row
		// belongs to another car.
		assertEquals("共2条违章，扣9分，罚款350元", text(show, R.id.break_total_show_tv));
		assertEquals("卡罗拉", text(show, R.id.car_type_tv));
		ListView list = (ListView) show.findViewById(R.id.break_show_ls);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("超速", text(row, R.id.break_show_reason_tv));
		assertEquals("150", text(row, R.id.break_show_fine_tv));
	}

	/** A row without points or fine adds nothing: it does not repeat the row before. */
	@Test
	public void emptyRowAddsNothingToTotals() throws Exception {
		BreakShowAct show = query(openFind("'trafficviol':{'京A12345':["
				+ "{'date':'2026-11-02 08:10','area':'长安街','act':'闯红灯','money':'200','fen':'6'},"
				+ "{'date':'2026-11-03 09:00','area':'二环','act':'违停','money':'','fen':''}]}"));
		// The blank row still counts as a violation but adds 0, so the totals stay at 6 points and
		// 200 yuan.
		assertEquals("共2条违章，扣6分，罚款200元", text(show, R.id.break_total_show_tv));
	}

	@Test
	public void noViolationsAndUncoveredCityAreReported() throws Exception {
		BreakRulesFindAct find = openFind("'trafficviolCities':['310100','110100']");
		find.clickFind(null);
		// With no trafficviol data and both codes listed, the reply is that there are no records.
		waitFor(() -> "暂无违章记录!".equals(toast()));

		((ArrayNode) server.data("trafficviolCities")).remove(1); // the service leaves 北京
		find.clickFind(null);
		waitFor(() -> "没找到此城市代码或该城市正在维护！".equals(toast()));
	}
}
