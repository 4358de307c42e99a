/*
 * Checks the statistics screens reached from the map and from the interactive grid against the
 * inherited FEATURE and TRIPS data. openCharts and openInteractive each log in through home() and
 * navigate, and callers then wait until the screen shows loaded data. The tests compare the exact
 * formatted numbers the app shows. Values such as 11.12 km, 0.5 hours and 16.79 L per 100 km recur
 * across the screens because they all come from the same trips, so changing TRIPS changes most of
 * the assertions here.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Monthly fuel charts, speed bands, trip behaviour, ranking, behaviour statistics, expert assessment. */
public class StatsTest extends FuelTestBase {

	private StatisticChartActivity openCharts() throws Exception {
		StatisticChartActivity charts = fromMap(home("北京市", FEATURE, TRIPS), "油耗统计", StatisticChartActivity.class);
		// The monthly mileage stays empty until the month's data arrives, so non-empty text marks
		// the load as done.
		waitFor(() -> text(charts, R.id.month_total_mileage).length() > 0);
		return charts;
	}

	@Test
	public void monthlyMileageAndFuelCharts() throws Exception {
		StatisticChartActivity charts = openCharts();
		// The first seven characters of FIRST are the yyyy-MM part of a yyyy-MM-dd day, which is
		// the month the charts open on.
		assertEquals(FIRST.substring(0, 7), text(charts.findViewById(R.id.fg_common_statistic), R.id.tv_date));
		assertEquals("11.12", text(charts, R.id.month_total_mileage));
		assertEquals("2.20", text(charts, R.id.month_total_oil));
		assertEquals("19.79", text(charts, R.id.agv_fuelconsumption));
		// Once the data is in, each of the three chart containers holds exactly one chart view.
		for (int id : new int[] { R.id.mileChartContainer, R.id.hkmFuelChartContainer, R.id.fuelChartContainer }) {
			assertEquals(1, ((ViewGroup) charts.findViewById(id)).getChildCount());
		}
		charts.findViewById(R.id.button_common_prev).performClick();
		// The previous month has no trips, so the totals are cleared instead of keeping the
		// current month's values.
		waitFor(() -> text(charts, R.id.month_total_mileage).isEmpty());
		assertEquals("", text(charts, R.id.month_total_oil));
	}

	@Test
	public void speedBandsOfTheMonth() throws Exception {
		StatisticChartActivity charts = openCharts();
		LoginSteps.click(charts, "分速详情");
		// idle_time_tv is a field of the screen, and its text is used as the sign that the popup's
		// figures have been filled.
		waitFor(() -> charts.popupWindow != null && charts.popupWindow.isShowing()
				&& !"".equals(charts.idle_time_tv.getText().toString()));
		View popup = charts.popupWindow.getContentView();
		assertEquals("您本月中速行驶(小时):", text(popup, R.id.middle_speed_tv));
		assertEquals("0.5", text(popup, R.id.middle_speed_time_tv));
		// The popup shows mileage and fuel to three decimals and times to one, unlike the
		// two-decimal totals on the chart screen.
		assertEquals("11.120", text(popup, R.id.middle_speed_mile_tv));
		assertEquals("1.867", text(popup, R.id.middle_speed_oil_tv));
		// This is the middle band's fuel per 100 km: 1.867 / 11.120 × 100 gives 16.79.
		assertEquals("16.79", text(popup, R.id.middle_speed_average_oil_tv));
		assertEquals("0.0", text(popup, R.id.over_speed_time_tv));
		assertEquals("0.2", text(popup, R.id.slower_speed_time_tv));
		assertEquals("0.133", text(popup, R.id.slower_speed_oil_tv));
		popup.findViewById(R.id.pop_close_btn).performClick();
		assertFalse(charts.popupWindow.isShowing());
	}

	@Test
	public void oneTripsBehaviourDetail() throws Exception {
		// The trips are moved from FIRST to today, and the first one gets a start place, which the
		// detail screen shows below.
		MainActivity main = home("北京市", FEATURE, TRIPS.replace(FIRST, TODAY).replace("'totaloil':2.0,", "'totaloil':2.0,'beginPoint':'东直门',"));
		DrivingTraceInfoActivity trips = fromMap(main, "行程记录", DrivingTraceInfoActivity.class);
		waitFor(() -> trips.adapter != null && !trips.loadingDialog.isShowing());
		// Row 0 is built through the adapter, and its fuel button opens the detail screen for that
		// trip.
		trips.listView.getAdapter().getView(0, null, trips.listView).findViewById(R.id.show_fuel_consumption_information).performClick();
		SpeedDetailActivity detail = next(trips, SpeedDetailActivity.class);
		// findViewById gives null until the summary content has been added, so its presence marks
		// the load.
		waitFor(() -> detail.findViewById(R.id.middleTime) != null);
		assertEquals("东直门", text(detail, R.id.startplace));
		assertEquals("08:00:00", text(detail, R.id.startdate));
		// 30 matches the same middle band that the monthly popup gave as 0.5 hours.
		assertEquals("30", text(detail, R.id.middleTime));
		assertEquals("11.119", text(detail, R.id.middleMileage));
		assertEquals("10", text(detail, R.id.idleTime));
		LoginSteps.click(detail, "不良行为");
		waitFor(() -> detail.findViewById(R.id.bad_begavior_textview_2) != null);
		assertEquals("1次", text(detail, R.id.bad_begavior_textview_2));
		assertEquals("10min", text(detail, R.id.bad_begavior_textview_5));
		LoginSteps.click(detail, "油耗分析");
		waitFor(() -> detail.findViewById(R.id.oil_analysis_content) != null);
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.oil_analysis_content)).getChildCount());

		// turning the phone recreates the screen, and the summary shows again once reloaded
		SpeedDetailActivity turned = (SpeedDetailActivity) opened.get(opened.size() - 1).recreate().get();
		// The last entry of opened is the detail screen's controller, added by next(). After
		// recreate() its new instance loads again, so the test waits before reading.
		waitFor(() -> turned.findViewById(R.id.middleTime) != null);
		assertEquals("30", text(turned, R.id.middleTime));
	}

	private CarInteractiveMainActivity openInteractive(String data) throws Exception {
		CarInteractiveMainActivity menu = fromHome(home("北京市", FEATURE, data), "车友互动", CarInteractiveMainActivity.class);
		// The menu must list exactly these three entries, in this order.
		assertEquals(Arrays.asList("等级排名", "易驾通专家", "驾驶行为"), rows(menu.gridView));
		return menu;
	}

	@Test
	public void rankingListAndOneCarsDetail() throws Exception {
		CarInteractiveMainActivity menu = openInteractive(TRIPS);
		LoginSteps.tapItem(menu.gridView, "等级排名");
		RankingAct ranking = next(menu, RankingAct.class);
		ListView list = (ListView) ranking.findViewById(R.id.ranking_list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// Each row reads as plate, level and place. The second car's plate is shown masked, and
		// tapping by that masked text selects it.
		assertEquals(Arrays.asList("京A12345|业余5段|第1名", "京B9***9|业余3段|第2名"), rows(list));
		LoginSteps.tapItem(list, "京B9***9");
		RankingDetailedAct detail = next(ranking, RankingDetailedAct.class);
		assertEquals("京B9***9排名详细信息", text(detail, R.id.tv_name));
		ListView values = (ListView) detail.findViewById(R.id.ranking_detailed_listview);
		// The values first show placeholders ending in ***, which are replaced once the server
		// answers.
		waitFor(() -> !rows(values).get(0).endsWith("***"));
		assertEquals("超速行驶时间|1", rows(values).get(0));
		// Row 8 is the ninth value, the sudden-turn score.
		assertEquals("急转弯次数得分|260.0", rows(values).get(8));
	}

	@Test
	public void emptyRankingLeavesNoLoadingDialog() throws Exception {
		// Empty data gives no ranking entries, and the check is that the loading dialog still
		// closes.
		CarInteractiveMainActivity menu = openInteractive("");
		LoginSteps.tapItem(menu.gridView, "等级排名");
		RankingAct ranking = next(menu, RankingAct.class);
		// Taken right after the ranking screen opens, so the latest dialog is that screen's
		// loading dialog.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertEquals(0, ((ListView) ranking.findViewById(R.id.ranking_list)).getAdapter().getCount());
	}

	@Test
	public void drivingBehaviourWithTheRankGauge() throws Exception {
		CarInteractiveMainActivity menu = openInteractive(TRIPS);
		LoginSteps.tapItem(menu.gridView, "驾驶行为");
		CarInteractiveActivity habit = next(menu, CarInteractiveActivity.class);
		waitFor(() -> text(habit, R.id.sudden_up).length() > 0);
		// The same trip figures as in the chart popup: 11.12 km at 16.79 L per 100 km.
		assertEquals("中速行驶11.12公里,平均百公里耗油16.79L;", text(habit, R.id.middle_speed_tv));
		assertEquals("你好：\n\t您的爱车“速腾”,\n在行驶总公里11.12范围内,", text(habit, R.id.love_car_tv));
		// 22.24 km/h is 11.12 km over the trip's 0.5 hours.
		assertTrue(text(habit, R.id.show_accpte_content).contains("行驶的平均速度为22.24km/h"));
		assertEquals("您的急加速一共有1次，请注意行车安全", text(habit, R.id.sudden_up));
		assertFalse(habit.loadingDialog.isShowing());
	}

	@Test
	public void expertAssessment() throws Exception {
		CarInteractiveMainActivity menu = openInteractive(TRIPS);
		LoginSteps.tapItem(menu.gridView, "易驾通专家");
		YJTTravelAct expert = next(menu, YJTTravelAct.class);
		// The result layout becomes visible only once the assessment has loaded.
		waitFor(() -> expert.showLayout.getVisibility() == View.VISIBLE);
		assertEquals("driver,以下是您的专家评定", text(expert, R.id.name));
		// The level and the total score share one text view, separated by a carriage return and a
		// line feed.
		assertEquals("专业四段\r\n综合得分：79.74分", text(expert, R.id.dan_synthesis));
		assertTrue(text(expert, R.id.acceleration_score).startsWith("93.33分"));
		assertTrue(text(expert, R.id.takeSuddenTurn_score).startsWith("100.00分"));
	}
}
