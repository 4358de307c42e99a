/*
 * Exercises the fuel features of user 7's car C1 through the UI against seeded refuels, trips and
 * stations. A refuel's volume is expected to be totalPrice / price, e.g. 300 / 7.5 = 40 L, and
 * both the month sum and the rows use it. The tests move from the home or map screen through the
 * 油耗校准 or 省钱攻略 menus, wait for the asynchronous loads, and compare row texts built by rows. Adding
 * and editing return to the records screen through commit, which passes the result back by hand.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.baidu.mapapi.model.LatLng;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.Calendar;

/** Refuel summary and records, add and edit a refuel, calibration and comparison, save money, gas stations. */
public class FuelTest extends FuelTestBase {

	/**
	 * Builds a refuel of C1. The app derives the litres from totalPrice and price; no volume is
	 * sent.
	 */
	static String refuel(String time, double total, double price, String type) {
		return "{'autoid':'C1','addDate':'" + time + "','totalPrice':" + total + ",'price':" + price + ",'oiltype':'" + type + "'}";
	}

	/**
	 * Waits for both the month sum and the record list to load, since they come from separate
	 * requests.
	 */
	private RefuelRecordAcitvity openRecords(String refuels) throws Exception {
		MainActivity main = home("北京市", FEATURE, TRIPS + ",'refuels':[" + refuels + "]");
		OilAdjustAct menu = fromMap(main, "油耗校准", OilAdjustAct.class);
		LoginSteps.tapItem(menu.listView, "加油记录");
		RefuelRecordAcitvity records = next(menu, RefuelRecordAcitvity.class);
		waitFor(() -> records.sumLoaded && records.recordLoaded && !records.loadingDialog.isShowing());
		return records;
	}

	/**
	 * Drops the "yyyy-" prefix, because the rows show only "MM-dd".
	 */
	private static String md(String day) {
		return day.substring(5);
	}

	@Test
	public void monthlySumsAndRecordsStepByMonth() throws Exception {
		// This month: 300/7.5 = 40 L and 75/7.5 = 10 L, 50.00 in total. Last month: 150/7.5 = 20
		// L.
		RefuelRecordAcitvity records = openRecords(refuel(FIRST + "T09:00:00", 300, 7.5, "93") + ","
				+ refuel(FIRST + "T18:00:00", 75, 7.5, "93") + "," + refuel(LAST_MONTH + "T10:00:00", 150, 7.5, "93"));
		waitFor(() -> text(records, R.id.month_total_oil).length() > 0 && records.addOilBeans.size() == 2);
		assertEquals("50.00", text(records, R.id.month_total_oil));
		assertEquals(1, ((ViewGroup) records.findViewById(R.id.refuel_sum_container)).getChildCount());
		// Both records are on the same day, so the 18:00 one (10 L) comes first: newest first.
		assertEquals(Arrays.asList(md(FIRST) + "|10.00 L", md(FIRST) + "|40.00 L"), rows(records.recordListView));

		// Steps to the previous month. The sum, the list and the month label ("yyyy-MM") must all
		// follow.
		records.findViewById(R.id.button_common_prev).performClick();
		waitFor(() -> "20.00".equals(text(records, R.id.month_total_oil)) && records.addOilBeans.size() == 1);
		assertEquals(LAST_MONTH.substring(0, 7), text(records.findViewById(R.id.fg_oilchange_month), R.id.tv_date));
		assertEquals(Arrays.asList(md(LAST_MONTH) + "|20.00 L"), rows(records.recordListView));
	}

	/** Records of the same moment keep the server's order (the comparator says "equal"), newest first otherwise. */
	@Test
	public void recordsOfTheSameMomentKeepTheirOrder() throws Exception {
		// 15/7.5 = 2 L and 30/7.5 = 4 L share a moment, and 75/7.5 = 10 L is an hour later. The
		// expected order is 10 L, then 2 L and 4 L as the server sent them.
		RefuelRecordAcitvity records = openRecords(refuel(FIRST + "T09:00:00", 15, 7.5, "93") + ","
				+ refuel(FIRST + "T09:00:00", 30, 7.5, "93") + "," + refuel(FIRST + "T10:00:00", 75, 7.5, "93"));
		waitFor(() -> records.addOilBeans.size() == 3);
		assertEquals(Arrays.asList(md(FIRST) + "|10.00 L", md(FIRST) + "|2.00 L", md(FIRST) + "|4.00 L"),
				rows(records.recordListView));
	}

	private AddFuelActivity openAdd(RefuelRecordAcitvity records) {
		LoginSteps.click(records, "添加");
		AddFuelActivity add = next(records, AddFuelActivity.class);
		waitFor(() -> !add.loadingDialog.isShowing());
		return add;
	}

	/**
	 * Waits until the add screen finishes, then hands its result code and intent to the records
	 * screen so that its result handling runs.
	 */
	private void commit(RefuelRecordAcitvity records, AddFuelActivity add) {
		LoginSteps.click(add, "提交");
		waitFor(() -> add.isFinishing());
		shadowOf(records).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
	}

	@Test
	public void addedRefuelShowsInListAndSum() throws Exception {
		RefuelRecordAcitvity records = openRecords("");
		AddFuelActivity add = openAdd(records);
		// The default type follows C1's oiltype 2, which is 93号汽油 in OILTYPES.
		assertEquals("93号汽油", ((Spinner) add.findViewById(R.id.sp_oil_type)).getSelectedItem());
		// A price without an amount is refused with a toast, and the screen stays open.
		LoginSteps.type(add, R.id.et_current_oilmoney, "7.5");
		LoginSteps.click(add, "提交");
		assertEquals("请输入加油金额", toast());
		assertFalse(add.isFinishing());
		LoginSteps.type(add, R.id.et_money, "300");
		commit(records, add);
		assertEquals(1, server.fuel.refuels.size());
		ObjectNode stored = server.fuel.refuels.get(0);
		assertEquals("93", stored.path("oiltype").asText());
		// The stored volume is 300/7.5 = 40.
		assertEquals(40.0, stored.path("oilnumber").asDouble(), 0);
		waitFor(() -> records.addOilBeans.size() == 1 && "40.00".equals(text(records, R.id.month_total_oil)));
		assertTrue(rows(records.recordListView).get(0).endsWith("|40.00 L"));
	}

	/** The picked date goes out as yyyy-MM-dd, so a refuel in October shows under its own month. */
	@Test
	public void refuelOnAnOctoberDayShowsUnderOctober() throws Exception {
		RefuelRecordAcitvity records = openRecords("");
		AddFuelActivity add = openAdd(records);
		// A date a year back, with month index 9 of Calendar's zero-based months, i.e. October.
		int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
		add.findViewById(R.id.et_date).performClick();
		pickDate(year, 9, 5);
		LoginSteps.type(add, R.id.et_money, "150");
		LoginSteps.type(add, R.id.et_current_oilmoney, "7.5");
		commit(records, add);
		// The date must go out zero-padded as "yyyy-10-05" with a midnight time; the list then
		// opens on that month and shows 150/7.5 = 20 L.
		assertEquals(year + "-10-05T00:00:00", server.fuel.refuels.get(0).path("addDate").asText());
		waitFor(() -> records.addOilBeans.size() == 1);
		assertEquals(year + "-10", text(records.findViewById(R.id.fg_oilchange_month), R.id.tv_date));
		assertEquals(Arrays.asList("10-05|20.00 L"), rows(records.recordListView));
	}

	@Test
	public void editedRefuelKeepsItsOilType() throws Exception {
		RefuelRecordAcitvity records = openRecords(refuel(FIRST + "T09:00:00", 300, 7.5, "97"));
		waitFor(() -> records.addOilBeans.size() == 1);
		// The row is found by its volume, 300/7.5 = 40 L.
		LoginSteps.tapItem(records.recordListView, "40.00 L");
		AddFuelActivity edit = next(records, AddFuelActivity.class);
		waitFor(() -> "编辑信息".equals(text(edit, R.id.tv_name)));
		assertEquals("97号汽油", ((Spinner) edit.findViewById(R.id.sp_oil_type)).getSelectedItem());
		// The amount is shown as the double's own text, hence "300.0".
		assertEquals("300.0", text(edit, R.id.et_money));
		LoginSteps.type(edit, R.id.et_money, "150");
		// Still one record after the edit, with type 97 kept and 150/7.5 = 20 L as the new sum.
		commit(records, edit);
		assertEquals("信息修改成功", toast());
		assertEquals(1, server.fuel.refuels.size());
		assertEquals("97", server.fuel.refuels.get(0).path("oiltype").asText());
		waitFor(() -> "20.00".equals(text(records, R.id.month_total_oil)));
	}

	@Test
	public void comparisonWithTheCarsReferenceFigures() throws Exception {
		// Only C1's trip T1 counts. Oil is 2.0 L × oilpercent 1.1 = 2.20, and the 0.1 degree of
		// latitude gives 11.12 km.
		MainActivity main = home("北京市", FEATURE, TRIPS);
		OilAdjustAct menu = fromMap(main, "油耗校准", OilAdjustAct.class);
		assertEquals(Arrays.asList("油耗对比", "加油记录"), rows(menu.listView));
		LoginSteps.tapItem(menu.listView, "油耗对比");
		OilCompareAct compare = next(menu, OilCompareAct.class);
		waitFor(() -> text(compare, R.id.tv_fra_oil).length() > 0);
		assertEquals("累计油耗(L):2.20", text(compare, R.id.tv_fra_oil));
		assertEquals("累计行程(km):11.12", text(compare, R.id.tv_fra_mil));
		// The expected 19.79 follows from the unrounded distance; 2.20 / 11.12 × 100 would give
		// 19.78.
		assertEquals("平均油耗(L/100km):19.79", text(compare, R.id.tv_fra_avoil));
		assertEquals(1, ((ViewGroup) compare.findViewById(R.id.fuelCostChartContainer)).getChildCount());
	}

	/** With oilpercent 1.2 the own bar is the average of the text, within the Y axis (its labels). */
	@Test
	public void comparisonBarIsTheAverageShown() throws Exception {
		// "1.1" occurs only as oilpercent in FEATURE, so only the coefficient changes.
		MainActivity main = home("北京市", FEATURE.replace("1.1", "1.2"), TRIPS);
		OilAdjustAct menu = fromMap(main, "油耗校准", OilAdjustAct.class);
		LoginSteps.tapItem(menu.listView, "油耗对比");
		OilCompareAct compare = next(menu, OilCompareAct.class);
		waitFor(() -> text(compare, R.id.tv_fra_avoil).length() > 0);
		double average = Double.parseDouble(text(compare, R.id.tv_fra_avoil).replace("平均油耗(L/100km):", ""));
		View chart = ((ViewGroup) compare.findViewById(R.id.fuelCostChartContainer)).getChildAt(0);
		// Lays the chart out at a fixed 480×400 and draws it on a shadow canvas, which records
		// every text and rectangle drawn.
		chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 480, 400);
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 400, Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// Numeric texts are Y-axis labels. "0.0" marks the axis foot, and the label with the
		// smallest y is the highest on screen.
		ShadowCanvas.TextHistoryEvent zero = null, top = null; // the Y labels at the axis' foot and top
		for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
			ShadowCanvas.TextHistoryEvent label = drawn.getDrawnTextEvent(i);
			if (label.text.matches("[0-9.]+")) {
				zero = "0.0".equals(label.text) ? label : zero;
				top = top == null || label.y < top.y ? label : top;
			}
		}
		ShadowCanvas.RectPaintHistoryEvent own = drawn.getDrawnRect(0); // 我的油耗
		// The bar top must lie below the highest label, i.e. inside the axis.
		assertTrue(own.top > top.y);
		// Maps the bar top linearly onto the axis. For example, with the top label 25 at y 50,
		// zero at y 350 and the bar top at y 113, 25 × 237 / 300 = 19.75, which must be within 0.1
		// of the shown average.
		assertEquals(average, Double.parseDouble(top.text) * (zero.y - own.top) / (zero.y - top.y), 0.1);
	}

	@Test
	public void saveMoneyMenuAndFuelSavingTips() throws Exception {
		// The user is in 上海市, which has no discount data, so 加油优惠 only shows a notice naming the
		// city.
		SaveStrategyAct menu = fromHome(home("上海市", FEATURE, ""), "省钱攻略", SaveStrategyAct.class);
		assertEquals(Arrays.asList("加油优惠", "节油秘籍", "免费门票"), rows(menu.listView));
		LoginSteps.tapItem(menu.listView, "加油优惠");
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("Sorry,暂不支持上海市查询。", ((TextView) notice.findViewById(R.id.diglog_content)).getText().toString());
		notice.findViewById(R.id.dialog_ok).performClick();
		assertFalse(notice.isShowing());
		LoginSteps.tapItem(menu.listView, "免费门票");
		notice = ShadowDialog.getLatestDialog();
		assertEquals("Sorry,暂不支持免费门票操作！", ((TextView) notice.findViewById(R.id.diglog_content)).getText().toString());
		notice.findViewById(R.id.dialog_ok).performClick();
		assertFalse(notice.isShowing());

		// External storage is reported as mounted before the tips screen opens.
		ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		LoginSteps.tapItem(menu.listView, "节油秘籍");
		SaveFuelActivity tips = next(menu, SaveFuelActivity.class);
		android.widget.ListView list = (android.widget.ListView) tips.findViewById(R.id.help_listview);
		assertEquals(6, list.getAdapter().getCount());
		LoginSteps.tapItem(list, "保持正常胎压");
		HelpShowItemContentActivity tip = next(tips, HelpShowItemContentActivity.class);
		assertTrue(text(tip, R.id.show_content_tv).startsWith("胎压不足会增加滚动阻力"));
	}

	@Test
	public void gasStationsOfTheCityAndTheRouteToOne() throws Exception {
		// Only the station with cityid 110100 matches the 北京市 user, so the list holds one row.
		MainActivity main = home("北京市", FEATURE, TRIPS + ",'gasstations':["
				+ "{'cityid':'110100','gasstationname':'中石化东直门站','latitude':'39.94','longitude':'116.43'},"
				+ "{'cityid':'310100','gasstationname':'上海站','latitude':'31.2','longitude':'121.4'}]");
		SaveStrategyAct menu = fromHome(main, "省钱攻略", SaveStrategyAct.class);
		LoginSteps.tapItem(menu.listView, "加油优惠");
		FuelDiscountAct stations = next(menu, FuelDiscountAct.class);
		waitFor(() -> stations.discountList.size() == 1);
		assertEquals(Arrays.asList("中石化东直门站"), rows(stations.discountLv));
		LoginSteps.tapItem(stations.discountLv, "中石化东直门站");
		GasStationNavigationAct route = next(stations, GasStationNavigationAct.class);
		waitFor(() -> !route.firstPlan);
		// The route starts at C1's last reported point (40.0, 116.4) and ends at the station's
		// coordinates.
		assertEquals(new LatLng(40.0, 116.4), route.routePlanSearch.getLastOption().getFrom().getLocation());
		assertEquals(new LatLng(39.94, 116.43), route.routePlanSearch.getLastOption().getTo().getLocation());
		assertFalse(route.loadingDialog.isShowing());
	}
}
