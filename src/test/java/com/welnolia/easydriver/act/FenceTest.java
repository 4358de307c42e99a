/*
 * Drives the electronic-fence screens of car A1 against a server seeded with regions and GPS
 * reports. open waits until the loading dialog is gone and every seeded fence is in fenceList. The
 * tests then read the Baidu map overlays for circles, labels and the car marker, add a fence by
 * tapping the map, refuse a sixth fence, list, show and delete fences on the management screen,
 * and query enter and leave records by fence and date range. Fences carry their centre as
 * "longitude,latitude", while LatLng takes latitude first.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.List;

/** Fences with the car, adding by a tap, managing, enter and leave records. */
public class FenceTest extends MapTestBase {
	/**
	 * 家 is centred at latitude 30.25, longitude 120.16 with radius 500, and 公司 at 30.3, 120.2 with
	 * radius 300.
	 */
	static final String FENCES = "{'autoid':'A1','regionappid':'R1','regionname':'家','points':'120.16,30.25','radius':500},"
			+ "{'autoid':'A1','regionappid':'R2','regionname':'公司','points':'120.2,30.3','radius':300}";
	/** The car leaves 家 at 08:20 after entering at 08:10, and is in 公司 since 09:00. */
	static final String POINTS = point("T1", TODAY, "08:00:00", 30.2, 120.16, 40) + ","
			+ point("T1", TODAY, "08:10:00", 30.25, 120.16, 40) + ","
			+ point("T1", TODAY, "08:20:00", 30.26, 120.16, 40) + ","
			+ point("T1", TODAY, "09:00:00", 30.3, 120.2, 10);

	/**
	 * Builds the home screen with the given regions and reports and opens 电子围栏 from it.
	 */
	private ElectronicFenceAct open(String fences, String points) throws Exception {
		MainActivity main = home("'regions':[" + fences + "],'gisreports':[" + points + "]");
		ElectronicFenceAct act = fromHome(main, "电子围栏", ElectronicFenceAct.class);
		// The expected count is the number of "regionappid" keys. Splitting FENCES on it gives 3
		// pieces, so 3 − 1 = 2 fences; five fences give 5.
		waitFor(() -> !act.loadingDialog.isShowing() && act.fenceList.size() == fences.split("regionappid").length - 1);
		return act;
	}

	/**
	 * Collects the options of matching overlays in overlay order, so index 0 is the first circle
	 * or label drawn.
	 */
	static List<Object> options(ElectronicFenceAct act, Class<?> type) {
		List<Object> list = new ArrayList<Object>();
		for (Overlay o : act.baiduMap.getOverlays()) {
			if (type.isInstance(o.getOptions())) {
				list.add(o.getOptions());
			}
		}
		return list;
	}

	/**
	 * The first circle must be 家 with its centre and radius taken from the record, the second
	 * label must be 公司, and there must be exactly one marker for the car.
	 */
	@Test
	public void fencesAndTheCarAreShown() throws Exception {
		ElectronicFenceAct act = open(FENCES, POINTS);
		waitFor(() -> act.baiduMap.getMarkers().size() == 1);
		CircleOptions home = (CircleOptions) options(act, CircleOptions.class).get(0);
		assertEquals(new LatLng(30.25, 120.16), home.getCenter());
		assertEquals(500, home.getRadius());
		assertEquals("公司", ((TextOptions) options(act, TextOptions.class).get(1)).getText());
		Marker car = act.baiduMap.getMarkers().get(0);
		// The car sits at the last report (30.3, 120.2), and the map is centred on it.
		assertEquals(new LatLng(30.3, 120.2), car.getPosition());
		assertEquals(new LatLng(30.3, 120.2), act.baiduMap.getMapStatus().target);
	}

	@Test
	public void fenceIsAddedByTappingTheMap() throws Exception {
		ElectronicFenceAct act = open(FENCES, POINTS);
		LoginSteps.click(act, "添加围栏");
		// The button only turns on adding mode; the fence is placed by the next map tap.
		assertEquals("点击屏幕，即可添加围栏！", toast());
		// The tap opens a dialog for the name and radius of a fence centred at the tapped point.
		act.baiduMap.performMapClick(new LatLng(30.28, 120.18));
		AlertDialog dialog = (AlertDialog) dialog();
		LoginSteps.type((EditText) dialog.findViewById(R.id.electronic_fence_name), "学校");
		LoginSteps.type((EditText) dialog.findViewById(R.id.electronic_fence_r), "800");
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "添加电子围栏成功！".equals(toast()));
		// Index 2 follows the two seeded fences. The point is stored longitude first, so
		// 30.28/120.18 becomes "120.18,30.28".
		ObjectNode saved = server.tracks.fences.get(2);
		assertEquals("学校", saved.path("regionname").asText());
		assertEquals("120.18,30.28", saved.path("points").asText());
		assertEquals(800, saved.path("radius").asInt());
		assertEquals("A1", saved.path("autoid").asText());
		assertEquals("1", saved.path("createuser").asText());
		// The new circle is drawn at once as the third circle, and fenceList grows to 3.
		CircleOptions drawn = (CircleOptions) options(act, CircleOptions.class).get(2);
		assertEquals(new LatLng(30.28, 120.18), drawn.getCenter());
		assertEquals(3, act.fenceList.size());
	}

	@Test
	public void sixthFenceIsRefused() throws Exception {
		// Seeds R1 to R5, which is exactly the limit the toast names.
		StringBuilder five = new StringBuilder();
		for (int i = 1; i <= 5; i++) {
			five.append(i > 1 ? "," : "").append("{'autoid':'A1','regionappid':'R" + i + "','regionname':'围栏" + i
					+ "','points':'120." + i + ",30.2','radius':100}");
		}
		ElectronicFenceAct act = open(five.toString(), POINTS);
		LoginSteps.click(act, "添加围栏");
		assertEquals("您已经添加过5个电子围栏啦，不能继续添加！", toast());
		// After the refusal the screen must not be waiting for a map tap.
		assertFalse(act.addingFence);
	}

	@Test
	public void fencesAreListedShownAndDeleted() throws Exception {
		ElectronicFenceAct map = open(FENCES, POINTS);
		LoginSteps.click(map, "管理围栏");
		ManagerElectronicFenceAct manage = next(map, ManagerElectronicFenceAct.class);
		waitFor(() -> manage.fences.size() == 2 && !manage.loadingDialog.isShowing());
		ListView list = (ListView) manage.findViewById(R.id.manager_fence_lv);
		// Row 1 is 公司, so the rows follow the server's order.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("公司", text(row, R.id.manager_fence_lv_item_name));

		row.findViewById(R.id.manager_fence_lv_item_query).performClick();
		// The row's query button opens the map screen with the fence's own "longitude,latitude"
		// string as the "poi" extra.
		Intent show = shadowOf(manage).getNextStartedActivity();
		assertEquals(ElectronicFenceAct.class.getName(), show.getComponent().getClassName());
		assertEquals("120.2,30.3", show.getStringExtra("poi"));

		// Deletes row 0 (家) after confirmation; the list, the activity's fences and the server are
		// all left with R2 only.
		list.getAdapter().getView(0, null, list).findViewById(R.id.manager_fence_lv_item_delete).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> "删除成功！".equals(toast()));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("公司", manage.fences.get(0).getRegionname());
		assertEquals(1, server.tracks.fences.size());
		assertEquals("R2", server.tracks.fences.get(0).path("regionappid").asText());
	}

	@Test
	public void enterAndLeaveRecordsAreQueried() throws Exception {
		ElectronicFenceAct map = open(FENCES, POINTS);
		LoginSteps.click(map, "查询记录");
		QueryElectronicFenceAct query = next(map, QueryElectronicFenceAct.class);
		waitFor(() -> query.fences.size() == 2 && !query.loadingDialog.isShowing());
		// Kept to prove later that the fence names are not loaded again.
		Object spinner = query.spinnerAdapter;
		// One placeholder entry plus the two fences.
		assertEquals(3, query.fenceSpinner.getCount()); // 请选择, 家, 公司
		ListView list = query.fenceListView;
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("家", text(row, R.id.query_fence_name));
		// The car reaches 家 at the second report and is outside it at the third, so these become
		// the enter and leave times.
		assertEquals(TODAY + " 08:10:00", text(row, R.id.query_fence_entertime));
		assertEquals(TODAY + " 08:20:00", text(row, R.id.query_fence_leavetime));
		// The pause and idle give any second load time to replace the adapter before assertSame
		// checks it.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame("the fence names are fetched once", spinner, query.spinnerAdapter);

		// Index 2 is 公司. A start date of yesterday still covers today's 09:00 entry, so one record
		// is expected.
		query.fenceSpinner.setSelection(2); // 公司
		query.findViewById(R.id.manager_fence_start_et).performClick();
		pickDaysBack(1);
		assertEquals(YESTERDAY, text(query, R.id.manager_fence_start_et));
		LoginSteps.click(query, "查询");
		waitFor(() -> query.fences.size() == 1 && !query.loadingDialog.isShowing());
		assertEquals("公司", query.fences.get(0).getRegionname());

		query.findViewById(R.id.manager_fence_end_et).performClick();
		// The end date is set to yesterday too, which leaves no report in the range, so the result
		// is empty and the toast shows.
		pickDaysBack(1);
		LoginSteps.click(query, "查询");
		waitFor(() -> "当前暂无数据！".equals(toast()));
		assertTrue(query.fences.isEmpty());

		// after an empty result the picked region still filters the next query
		query.findViewById(R.id.manager_fence_end_et).performClick();
		// Moving the end date back to today must return only 公司's record, not 家's, showing the
		// region picked before the empty result is still applied.
		pickDaysBack(0);
		LoginSteps.click(query, "查询");
		waitFor(() -> !query.fences.isEmpty() && !query.loadingDialog.isShowing());
		assertEquals(1, query.fences.size());
	}
}
