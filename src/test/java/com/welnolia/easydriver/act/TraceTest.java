/*
 * Tests the map area's trace and trip screens against GIS points and trip records seeded from
 * DATA. It covers the trace of a time span, the list of a day's trips and stepping between days,
 * and the replay of one trip. It also covers saving, searching, renaming and deleting favourites,
 * and opening the speed-band screen. Most tests open the home screen with DATA, go through 行车记录 to
 * a map button and wait until the screen has loaded: adapter set, loading dialog gone, or a next
 * activity queued. Then they read the Baidu map's markers, polylines and location data, taking
 * markers in order as start then end.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.fasterxml.jackson.databind.node.ObjectNode;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The trace of a span, the trips of a day, replay, favourites, speed-band detail. */
public class TraceTest extends MapTestBase {
	/** Today's trip T1 (2.224 km north along one meridian, 0.3 l) and yesterday's trip T0. */
	static final String DATA = "'gisreports':[" + point("T0", YESTERDAY, "18:00:00", 30.1, 120.1, 50) + ","
			+ point("T0", YESTERDAY, "18:20:00", 30.11, 120.1, 50) + ","
			+ point("T9", TODAY, "07:50:00", 30.2, 120.16, 10) + ","
			+ point("T1", TODAY, "08:01:00", 30.25, 120.16, 30) + ","
			+ point("T1", TODAY, "08:05:00", 30.26, 120.16, 70) + ","
			+ point("T1", TODAY, "08:10:00", 30.27, 120.16, 130) + "],"
			+ "'trips':[{'autoid':'A1','driveturnid':'T1','totaloil':0.3,'beginPoint':'西湖','endPoint':'下沙',"
			+ "'suddenspeedup':'2','suddenspeeddown':'1','suddenwheel':'0'},"
			+ "{'autoid':'A1','driveturnid':'T0','totaloil':0.1,'beginPoint':'滨江','endPoint':'萧山'}]";

	/**
	 * Keeps only the polyline overlays, in overlay order, so tests can count the drawn segments
	 * and read their colours by index.
	 */
	static List<PolylineOptions> lines(BaiduMap map) {
		List<PolylineOptions> lines = new ArrayList<PolylineOptions>();
		for (Overlay o : map.getOverlays()) {
			if (o.getOptions() instanceof PolylineOptions) {
				lines.add((PolylineOptions) o.getOptions());
			}
		}
		return lines;
	}

	private DrivingTraceActivity openSpanQuery() throws Exception {
		return fromMap(home(DATA), "轨迹查询", DrivingTraceActivity.class);
	}

	/** Picks the start day (days before today) and the start time 08:00 with the app's pickers. */
	private void pickStart(DrivingTraceActivity trace, int daysBack) {
		LoginSteps.click(trace, "选择开始时间");
		// pickDaysBack sets the date picker; pressing its OK is followed by the time picker that
		// the next line reads.
		pickDaysBack(daysBack);
		TimePickerDialog time = (TimePickerDialog) dialog();
		// The span thus starts at 08:00, so T9's 07:50 point falls outside it, while T1's points
		// from 08:01 to 08:10 fall inside.
		time.updateTime(8, 0);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void traceOfASpanIsDrawnBySpeed() throws Exception {
		DrivingTraceActivity trace = openSpanQuery();
		pickStart(trace, 0);
		assertEquals(TODAY + " 08:00", text(trace, R.id.start_time_tv));
		LoginSteps.click(trace, "确定");
		// The next screen is not queued right after the click, so the test polls for it before
		// taking it with next.
		waitFor(() -> shadowOf(trace).peekNextStartedActivity() != null);
		DetailedTraceShowAct show = next(trace, DetailedTraceShowAct.class);
		// The favourite button is hidden for a span's trace but shown for a trip's replay.
		assertEquals(View.GONE, show.findViewById(R.id.collection_btn).getVisibility());
		List<Marker> marks = show.baiduMap.getMarkers();
		assertEquals(new LatLng(30.25, 120.16), marks.get(0).getPosition()); // 07:50 is before the span
		assertEquals(R.drawable.icon_st, marks.get(0).getIcon().getResourceId());
		assertEquals(new LatLng(30.27, 120.16), marks.get(1).getPosition());
		assertEquals(R.drawable.icon_en, marks.get(1).getIcon().getResourceId());
		// Three points give two polylines, each coloured by the speed at its starting point, 30
		// then 70 km/h.
		waitFor(() -> lines(show.baiduMap).size() == 2);
		assertEquals(-13408513, lines(show.baiduMap).get(0).getColor());
		assertEquals(-15220992, lines(show.baiduMap).get(1).getColor());
		// The car's position is set later than the markers, so the test waits for it; its latitude
		// matches the last point, 30.27.
		waitFor(() -> show.baiduMap.getMyLocationData() != null);
		assertEquals(30.27, show.baiduMap.getMyLocationData().latitude, 0);
	}

	/** A point the device sent with no position at all is left out of the trip's replay and of a span's trace. */
	@Test
	public void pointsWithoutAPositionAreLeftOut() throws Exception {
		// Inserts a T1 point at 08:07 with latitude and longitude 0 and speed 90, between the
		// 08:05 and 08:10 points.
		MainActivity main = home(DATA.replace("],'trips'", "," + point("T1", TODAY, "08:07:00", 0, 0, 90) + "],'trips'"));
		DetailedTraceShowAct replayed = replay(loaded(fromMap(main, "行程记录", DrivingTraceInfoActivity.class)));
		assertEquals(new LatLng(30.27, 120.16), replayed.baiduMap.getMarkers().get(1).getPosition());
		DrivingTraceActivity trace = fromMap(main, "轨迹查询", DrivingTraceActivity.class);
		pickStart(trace, 0);
		LoginSteps.click(trace, "确定");
		waitFor(() -> shadowOf(trace).peekNextStartedActivity() != null);
		DetailedTraceShowAct show = next(trace, DetailedTraceShowAct.class);
		assertEquals(new LatLng(30.27, 120.16), show.baiduMap.getMarkers().get(1).getPosition());
	}

	@Test
	public void spanOverADayIsRefused() throws Exception {
		DrivingTraceActivity trace = openSpanQuery();
		// A start one day back at 08:00 makes a span longer than 24 hours, which the screen
		// refuses.
		pickStart(trace, 1);
		LoginSteps.click(trace, "确定");
		assertEquals("开始时间必须小于结束时间并且只限于在24小时之内！", toast());
		// Sleeps and idles so that a next activity started from another thread would be seen, then
		// asserts that none was started.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(shadowOf(trace).getNextStartedActivity());
	}

	private DrivingTraceInfoActivity openTrips() throws Exception {
		return loaded(fromMap(home(DATA), "行程记录", DrivingTraceInfoActivity.class));
	}

	private DrivingTraceInfoActivity loaded(DrivingTraceInfoActivity trips) {
		// The adapter is set and the loading dialog closed once the day's trips arrive.
		waitFor(() -> trips.adapter != null && !trips.loadingDialog.isShowing());
		return trips;
	}

	@Test
	public void tripsOfADayAreListedAndStepped() throws Exception {
		DrivingTraceInfoActivity trips = openTrips();
		ListView list = trips.listView;
		// Only T1 is listed for today: T9 has a point today but no record in trips.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("08:01:00", text(row, R.id.tv_one));
		assertEquals("08:10:00", text(row, R.id.tv_three));
		assertEquals("西湖", text(row, R.id.tv_start));
		// 2.224 km is the 0.02 degrees of latitude from 30.25 to 30.27 along one meridian, at
		// about 111.2 km per degree.
		assertEquals("2.224", text(row, R.id.tv_mil_info));
		assertEquals("0.300", text(row, R.id.tv_fuel_info));
		// 13.49 is the fuel per 100 km: 0.3 l × 100 / 2.224 km ≈ 13.49.
		assertEquals("13.49", text(row, R.id.tv_average_info));
		assertEquals("2", text(row, R.id.tv_acceleration_info));
		// The acceleration count comes from suddenspeedup '2' and the turn count from suddenwheel
		// '0'.
		assertEquals("0", text(row, R.id.tv_turn_info));

		trips.findViewById(R.id.button_common_prev).performClick();
		// Stepping back reloads the list, so the test waits until the first row shows yesterday's
		// T0 start place.
		waitFor(() -> !trips.loadingDialog.isShowing() && "滨江".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_start)));
		assertEquals(YESTERDAY, text(trips, R.id.tv_date));
		row = list.getAdapter().getView(0, null, list);
		// T0 moves 0.01 degree, half of T1's distance, so 1.112 km; it has no suddenspeedup, which
		// is shown as 未获取到数据.
		assertEquals("1.112", text(row, R.id.tv_mil_info));
		assertEquals("未获取到数据", text(row, R.id.tv_acceleration_info));
		trips.findViewById(R.id.button_common_next).performClick();
		waitFor(() -> !trips.loadingDialog.isShowing() && "西湖".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_start)));
		assertEquals(TODAY, text(trips, R.id.tv_date));
	}

	private DetailedTraceShowAct replay(DrivingTraceInfoActivity trips) {
		// Clicking position 0 replays the first trip in the list, which for today is T1.
		trips.listView.performItemClick(null, 0, 0);
		waitFor(() -> shadowOf(trips).peekNextStartedActivity() != null);
		return next(trips, DetailedTraceShowAct.class);
	}

	@Test
	public void tripIsReplayedWithTheCarsPosition() throws Exception {
		DetailedTraceShowAct show = replay(openTrips());
		assertEquals(View.VISIBLE, show.findViewById(R.id.collection_btn).getVisibility());
		assertEquals(new LatLng(30.25, 120.16), show.baiduMap.getMarkers().get(0).getPosition());
		assertEquals(new LatLng(30.27, 120.16), show.baiduMap.getMarkers().get(1).getPosition());
		waitFor(() -> lines(show.baiduMap).size() == 2);
		assertEquals(-13408513, lines(show.baiduMap).get(0).getColor()); // from 08:01, 30 km/h
		assertEquals(-15220992, lines(show.baiduMap).get(1).getColor()); // from 08:05, 70 km/h
		waitFor(() -> show.baiduMap.getMyLocationData() != null);
		assertEquals(30.27, show.baiduMap.getMyLocationData().latitude, 0);
	}

	/**
	 * While the car's position cannot be had, the replay screen asks again only after its 30 s (here
	 * SystemClock.sleep moves Robolectric's clock instead of waiting).
	 */
	@Test
	public void failedPositionIsNotPolledInATightLoop() throws Exception {
		startServer("{" + DATA.replace("'A1'", "'C5'") + "}");
		login("C5");
		// Opens the trip list directly for car C5, the id that DATA's trips carry after the
		// replace.
		DrivingTraceInfoActivity trips = loaded(open(DrivingTraceInfoActivity.class, null));
		List<Long> asked = new java.util.concurrent.CopyOnWriteArrayList<Long>();
		// Each recent-position request for C5 is answered with ret(-1), and its Robolectric uptime
		// is recorded, so the gap between the first two requests shows the retry interval.
		server.on("findRecentlyGisreport", r -> {
			if ("C5".equals(r.query().path("automobile").path("autoid").asText())) {
				asked.add(android.os.SystemClock.uptimeMillis());
			}
			return StandInServer.ret(-1);
		});
		replay(trips);
		waitFor(() -> asked.size() >= 2);
		// At least 30000 ms of clock time must separate the retry from the first request.
		assertTrue(asked.get(1) - asked.get(0) >= 30000);
	}

	@Test
	public void tripIsSavedAsFavouriteWithA24HourDate() throws Exception {
		DrivingTraceInfoActivity trips = openTrips();
		Calendar afternoon = Calendar.getInstance();
		afternoon.set(Calendar.HOUR_OF_DAY, 15);
		afternoon.set(Calendar.MINUTE, 30);
		afternoon.set(Calendar.SECOND, 0);
		// Choosing 15:30 tests the hour format: a 12-hour pattern would write the hour as 03
		// instead of the asserted 15.
		trips.selectedDate = afternoon.getTime(); // the day picked in the afternoon
		DetailedTraceShowAct show = replay(trips);
		LoginSteps.click(show, "收藏");
		waitFor(() -> dialog() instanceof AlertDialog && dialog().isShowing());
		LoginSteps.type(show.inputEdit, "上班");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "收藏成功!".equals(toast()));
		ObjectNode saved = server.tracks.favourites.get(0);
		assertEquals("上班", saved.path("name").asText());
		assertEquals("T1", saved.path("driveturnid").asText());
		assertEquals("1", saved.path("userid").asText());
		assertEquals(TODAY + "T15:30:00", saved.path("gisreportdate").asText());
		LoginSteps.click(show, "收藏");
		// A second 收藏 of the same trip is refused, and the server still holds one favourite.
		waitFor(() -> "该行程已经收藏!".equals(toast()));
		assertEquals(1, server.tracks.favourites.size());
	}

	private MyCollectionAct openFavourites() throws Exception {
		// Seeds three favourites; F3 belongs to user 8, so only F1 and F2 are expected for user 1.
		MyCollectionAct fav = fromMap(home(DATA + ",'driveturns':["
				+ "{'userid':'1','favoriteid':'F1','driveturnid':'T1','gisreportdate':'" + TODAY + "T08:01:00','name':'上班'},"
				+ "{'userid':'1','favoriteid':'F2','driveturnid':'T0','gisreportdate':'" + YESTERDAY + "T18:00:00','name':'周末郊游'},"
				+ "{'userid':'8','favoriteid':'F3','driveturnid':'X','gisreportdate':'" + TODAY + "T08:00:00','name':'别人的'}]"),
				"我的收藏", MyCollectionAct.class);
		waitFor(() -> fav.collections.size() == 2 && !fav.loadingDialog.isShowing());
		return fav;
	}

	@Test
	public void favouritesAreSearchedRenamedAndDeleted() throws Exception {
		MyCollectionAct fav = openFavourites();
		ListView list = fav.listView;
		// Row 1 is F2, shown by its name and the date part of its gisreportdate.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("周末郊游", text(row, R.id.collection_title));
		assertEquals(YESTERDAY, text(row, R.id.collection_time));

		LoginSteps.type(fav, R.id.et_collection_search, "郊游");
		LoginSteps.click(fav, "搜索");
		waitFor(() -> fav.collections.size() == 1 && !fav.loadingDialog.isShowing());
		assertEquals("F2", fav.collections.get(0).getFavoriteid());

		// The long click on row 0, which after the search is F2, selects the favourite that the
		// context menu acts on.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		fav.onContextItemSelected(new RoboMenuItem(2)); // 修改
		assertEquals("周末郊游", fav.dialogEditText.getText().toString());
		LoginSteps.type(fav.dialogEditText, "秋游");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "修改成功!".equals(toast()));
		assertEquals("秋游", fav.collections.get(0).getName());
		// F2 is index 1 of the server's list in seed order, so the rename reached the stored
		// record.
		assertEquals("秋游", server.tracks.favourites.get(1).path("name").asText());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		fav.onContextItemSelected(new RoboMenuItem(1)); // 删除
		waitFor(() -> "删除成功!".equals(toast()));
		assertEquals(0, fav.collections.size());
		// Deleting F2 leaves the other two stored favourites, with F1 first, while the filtered
		// list is now empty.
		assertEquals(2, server.tracks.favourites.size());
		assertEquals("F1", server.tracks.favourites.get(0).path("favoriteid").asText());
	}

	@Test
	public void favouritesRouteIsShown() throws Exception {
		MyCollectionAct fav = openFavourites();
		// Row 0 is F1, which is trip T1.
		fav.listView.performItemClick(null, 0, 0);
		CollectionMapAct route = next(fav, CollectionMapAct.class);
		waitFor(() -> lines(route.baiduMap).size() == 1);
		// The route is one polyline through all three T1 points, unlike the replay's segments
		// coloured by speed.
		assertEquals(3, lines(route.baiduMap).get(0).getPoints().size());
		assertEquals(R.drawable.icon_st, route.baiduMap.getMarkers().get(0).getIcon().getResourceId());
		assertEquals(new LatLng(30.27, 120.16), route.baiduMap.getMarkers().get(1).getPosition());
		waitFor(() -> route.baiduMap.getMyLocationData() != null);
		// The map is centred on the last point once the location is set.
		assertEquals(new LatLng(30.27, 120.16), route.baiduMap.getMapStatus().target);
	}

	@Test
	public void speedBandDetailOfATripOpens() throws Exception {
		DrivingTraceInfoActivity trips = openTrips();
		ListView list = trips.listView;
		View row = list.getAdapter().getView(0, null, list);
		// The row's fuel-information view opens the speed-band screen, passing the trip's id,
		// places, acceleration count and selected day as extras.
		row.findViewById(R.id.show_fuel_consumption_information).performClick();
		Intent intent = shadowOf(trips).getNextStartedActivity();
		assertEquals(SpeedDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("T1", intent.getStringExtra("driveturnid"));
		assertEquals("西湖", intent.getStringExtra("startplace"));
		assertEquals("下沙", intent.getStringExtra("endplace"));
		assertEquals("2", intent.getStringExtra("speedup"));
		assertTrue(intent.getSerializableExtra("selectedDate") instanceof java.util.Date);
	}
}
