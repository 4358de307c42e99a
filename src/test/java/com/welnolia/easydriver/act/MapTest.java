/*
 * Tests MapActivity, TrafficAct and the travel menu against seeded gisreports and the static state
 * of the Baidu map classes. openMap seeds two fixes of trip T1 and waits for the single car
 * marker, so later steps start from a map centred on the last fix. Tests that rely on PoiSearch or
 * BaiduMapNavigation reset that static state first, because it carries over between tests.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.view.View;

import org.junit.Test;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;

/** The car on the map, my position, places near the car, navigation, traffic, the travel menu. */
public class MapTest extends MapTestBase {
	/**
	 * This is the later of the two fixes openMap seeds. The car marker and the map centre must
	 * both sit here.
	 */
	static final LatLng CAR = new LatLng(30.3, 120.2);

	private MapActivity openMap() throws Exception {
		// Two fixes of trip T1 are seeded, at 08:01 and 08:10. The second is the last one, so it
		// alone is marked.
		MainActivity main = home("'gisreports':[" + point("T1", TODAY, "08:01:00", 30.25, 120.16, 30) + ","
				+ point("T1", TODAY, "08:10:00", 30.3, 120.2, 130) + "]");
		MapActivity map = fromHome(main, "行车记录", MapActivity.class);
		waitFor(() -> map.baiduMap.getMarkers().size() == 1);
		return map;
	}

	@Test
	public void carsLastPositionIsMarkedAndCentred() throws Exception {
		MapActivity map = openMap();
		Marker car = map.baiduMap.getMarkers().get(0);
		assertEquals(CAR, car.getPosition());
		assertEquals(R.drawable.icon_car, car.getIcon().getResourceId());
		assertEquals(CAR, map.baiduMap.getMapStatus().target);
		assertEquals("行车记录", text(map, R.id.tv_name));
	}

	/** A fix without coordinates draws nothing, and the next fetch waits its 30 s instead of polling at once. */
	@Test
	public void unusableFixDoesNotPollInATightLoop() throws Exception {
		// Seeds one fix at 0,0 for car C2, renamed from A1 in the point text. The map is opened
		// directly, not from the home screen.
		startServer("{'gisreports':[" + point("T1", TODAY, "08:01:00", 0, 0, 0).replace("A1", "C2") + "]}");
		login("C2");
		MapActivity map = open(MapActivity.class, null);
		// Waits for the first fetch and for lastLocation to be set, then sleeps 1.5 s. A second
		// fetch in that time would mean the activity polled again at once instead of after its
		// interval.
		waitFor(() -> fetches("C2") == 1 && map.lastLocation != null);
		Thread.sleep(1500);
		assertEquals(1, fetches("C2"));
		assertTrue(map.baiduMap.getMarkers().isEmpty());
	}

	@Test
	public void myPositionToggles() throws Exception {
		MapActivity map = openMap();
		// The standin.location system property is set before 我的位置 is pressed. The assertions
		// expect exactly this position.
		System.setProperty("standin.location", "30.28,120.1");
		LoginSteps.click(map, "我的位置");
		waitFor(() -> map.baiduMap.getMyLocationData() != null);
		assertEquals(30.28, map.baiduMap.getMyLocationData().latitude, 0);
		assertEquals(new LatLng(30.28, 120.1), map.baiduMap.getMapStatus().target);
		MyLocationConfiguration config = map.baiduMap.getMyLocationConfiguration();
		assertEquals(MyLocationConfiguration.LocationMode.NORMAL, config.locationMode);
		assertEquals(R.drawable.icon_mobile, config.customMarker.getResourceId());
		// A second press of 我的位置 stops the location client and turns the my-location layer off.
		LoginSteps.click(map, "我的位置");
		assertFalse(map.locationClient.isStarted());
		assertFalse(map.baiduMap.isMyLocationEnabled());
	}

	@Test
	public void placesNearTheCarAreSearched() throws Exception {
		// PoiSearch keeps its places statically. Clearing them at the start and at the end keeps
		// this test's places out of other tests.
		PoiSearch.clearPlaces();
		PoiSearch.addPlace(place("p1", "中石化加油站", "文一路1号", 30.31, 120.21));
		// The second place is far from the car and is not expected as a marker. The near place and
		// the car give the two markers waited for.
		PoiSearch.addPlace(place("p2", "远方加油站", "上海", 31.2, 121.4));
		MapActivity map = openMap();
		LoginSteps.click(map, "周边");
		assertEquals(View.VISIBLE, map.findViewById(R.id.ll_main_map_search).getVisibility());
		LoginSteps.type(map, R.id.et_map_search, "加油站");
		LoginSteps.click(map, "搜索");
		waitFor(() -> map.baiduMap.getMarkers().size() == 2);
		// Index 1 follows the car marker at index 0.
		Marker poi = map.baiduMap.getMarkers().get(1);
		assertEquals(new LatLng(30.31, 120.21), poi.getPosition());
		// performMarkerClick returns true when the click was handled. The toast joins the place's
		// name and address with a colon and a space.
		assertTrue(map.baiduMap.performMarkerClick(poi));
		waitFor(() -> "中石化加油站: 文一路1号".equals(toast()));
		PoiSearch.clearPlaces();
	}

	/**
	 * Builds a PoiInfo by setting its public fields directly.
	 */
	static PoiInfo place(String uid, String name, String address, double lat, double lng) {
		PoiInfo p = new PoiInfo();
		p.uid = uid;
		p.name = name;
		p.address = address;
		p.location = new LatLng(lat, lng);
		return p;
	}

	/** Without the Baidu Maps app the confirm offers to install it and cancel only closes. */
	@Test
	public void navigationOffersTheMapApp() throws Exception {
		// Resets the static request count so the counts below start from zero.
		BaiduMapNavigation.reset();
		MapActivity map = openMap();
		LoginSteps.click(map, "导航");
		AlertDialog dialog = (AlertDialog) dialog();
		// Cancel only closes the dialog and leaves the app-request count at 0. Confirm then
		// records exactly one request.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertEquals(0, BaiduMapNavigation.getLatestAppRequests());
		LoginSteps.click(map, "导航");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, BaiduMapNavigation.getLatestAppRequests());
	}

	@Test
	public void trafficMapCentresOnTheCar() throws Exception {
		MainActivity main = home("'gisreports':[" + point("T1", TODAY, "08:10:00", 30.3, 120.2, 50) + "]");
		CarTravelAct travel = fromHome(main, "车辆出行", CarTravelAct.class);
		((GridView) travel.findViewById(R.id.car_travel_gridview)).performItemClick(null, 0, 0);
		// Grid item 0 starts TrafficAct, which next(...) takes from the travel screen.
		TrafficAct traffic = next(travel, TrafficAct.class);
		BaiduMap map = traffic.baiduMap;
		// TrafficAct shows the car's last fix as its my-location point, with the car icon and
		// traffic on, and centres on it.
		waitFor(() -> map.getMyLocationData() != null);
		assertTrue(map.isTrafficEnabled());
		assertEquals(30.3, map.getMyLocationData().latitude, 0);
		assertEquals(CAR, map.getMapStatus().target);
		assertEquals(R.drawable.icon_car, map.getMyLocationConfiguration().customMarker.getResourceId());
	}

	@Test
	public void travelMenuOpensEachScreen() throws Exception {
		CarTravelAct travel = fromHome(home(""), "车辆出行", CarTravelAct.class);
		GridView grid = (GridView) travel.findViewById(R.id.car_travel_gridview);
		assertEquals(4, grid.getAdapter().getCount());
		// Lists the expected start for each grid position. null marks 导航, which shows a dialog
		// instead of starting a screen.
		String[] opens = { TrafficAct.class.getName(), null, BreakRulesFindAct.class.getName(),
				EmergencyRescueAct.class.getName() };
		for (int i = 0; i < opens.length; i++) {
			grid.performItemClick(null, i, i);
			// Each click's intent is consumed at once, so the next iteration sees only its own
			// start.
			Intent next = shadowOf(travel).getNextStartedActivity();
			if (opens[i] == null) {
				assertNull(next);
				assertTrue(dialog().isShowing()); // 导航: install the Baidu Maps app?
			} else {
				assertEquals(opens[i], next.getComponent().getClassName());
			}
		}
	}
}
