/*
 * Robolectric tests of the 4S menu (rescue, insurance, maintenance, maintenance knowledge) and of
 * the emergency call screen. Each starts from open4S or login on InsureTestBase, with extra JSON
 * sections appended, and car A8 as the session car. Each test taps as a user would and waits for
 * the toast or the list the background request produces. It then checks what the server stored in
 * its insurance lists. Repeat requests check the refusal of a second rescue within ten minutes and
 * of a second insurance booking on the same day.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.fasterxml.jackson.databind.JsonNode;

/** The 4S menu and what it leads to, and the emergency call screen. */
public class Car4STest extends InsureTestBase {

	/** One-key rescue sends the phone's position, then a second request within 10 minutes is refused. */
	@Test
	public void rescueSendsPositionOnceInTenMinutes() throws Exception {
		Car4SActivity menu = open4S("");
		// The standin.location property sets the position 30.25, 120.17 that the rescue must send.
		System.setProperty("standin.location", "30.25,120.17");
		LoginSteps.clickItem(menu, R.id.car4s_gridview, "一键救援");
		confirm();
		waitFor(() -> "一键救援发送成功，请注意接听4S店电话！".equals(toast()));
		assertEquals(1, server.insurance.rescues.size());
		JsonNode rescue = server.insurance.rescues.get(0);
		assertEquals("A8", rescue.path("autoid").asText());
		// Delta 0: both coordinates must arrive exactly as given.
		assertEquals(30.25, rescue.path("phonelatitude").asDouble(), 0);
		assertEquals(120.17, rescue.path("phonelongitude").asDouble(), 0);

		// An immediate second tap is refused at once with no dialog, and nothing more is stored.
		LoginSteps.clickItem(menu, R.id.car4s_gridview, "一键救援");
		assertTrue(toast().startsWith("您点击过于频繁"));
		assertEquals(1, server.insurance.rescues.size());
	}

	/** The car's policy is listed under 汽车保险 → 保险记录, and its row opens the detail. */
	@Test
	public void insuranceRecordsListAndDetail() throws Exception {
		// A policy for car A8, created 2025-03-05 and running from 2025-03-01 to 2026-02-28.
		Car4SActivity menu = open4S(",'insurances':[{'insuranceid':'P1','automobile':{'autoid':'A8'},'insurancecorp':'人保',"
				+ "'begindate':'2025-03-01T00:00:00','enddate':'2026-02-28T00:00:00','createddate':'2025-03-05T10:00:00',"
				+ "'comments':'含车损险'}]");
		CarInsuranceActivity insurance = item(menu, R.id.car4s_gridview, "汽车保险", CarInsuranceActivity.class);
		InsuranceRecordsActivity records = item(insurance, R.id.car_insurance_gridview, "保险记录", InsuranceRecordsActivity.class);
		ListView list = (ListView) records.findViewById(R.id.insurance_records_lv);
		waitFor(() -> list.getCount() == 1);
		LoginSteps.tapItem(list, "2025/03");
		InsuranceRecordsDetailActivity detail = next(records, InsuranceRecordsDetailActivity.class);
		assertEquals("汽车保险", text(detail, R.id.insurance_records_detail_title));
		// The detail shows the day of createddate, 2025-03-05, not the begin date.
		assertEquals("2025-03-05", text(detail, R.id.insurance_records_detail_sendtime));
		assertEquals("含车损险", text(detail, R.id.insurance_records_detail_content));
	}

	/** One-key insurance booking, once a day, then listed in its history with a detail. */
	@Test
	public void insuranceBookingAndHistory() throws Exception {
		Car4SActivity menu = open4S("");
		CarInsuranceActivity insurance = item(menu, R.id.car4s_gridview, "汽车保险", CarInsuranceActivity.class);
		AKeyOpenCoverRecordsActivity history = item(insurance, R.id.car_insurance_gridview, "预约保险记录", AKeyOpenCoverRecordsActivity.class);
		// An empty history is announced by a toast before anything is booked.
		waitFor(() -> "当前暂无一键预约记录！".equals(toast()));
		LoginSteps.click(history, "一键预约保险");
		confirm();
		waitFor(() -> "预约保险成功，请注意接听4S店电话！".equals(toast()));
		LoginSteps.click(history, "一键预约保险");
		confirm();
		// A second booking on the same day is refused, and the server still holds one.
		waitFor(() -> "您今天已经预约了保险！".equals(toast()));
		assertEquals(1, server.insurance.insuranceAppoints.size());

		AKeyOpenCoverRecordsActivity again = item(insurance, R.id.car_insurance_gridview, "预约保险记录", AKeyOpenCoverRecordsActivity.class);
		ListView list = (ListView) again.findViewById(R.id.a_key_open_cover_records_lv);
		waitFor(() -> list.getCount() == 1);
		LoginSteps.tapItem(list, "一键预约保险");
		AKeyOpenCoverRecordsDetailActivity detail = next(again, AKeyOpenCoverRecordsDetailActivity.class);
		// TODAY comes from the base class; the detail shows the day the booking was made.
		assertEquals(TODAY, text(detail, R.id.insurance_records_detail_sendtime));
		assertEquals("预约保险", text(detail, R.id.insurance_records_detail_content));
	}

	/** One-key maintenance booking from 汽车保养 → 预约保养记录, then listed in its history. */
	@Test
	public void maintenanceBookingAndHistory() throws Exception {
		Car4SActivity menu = open4S("");
		CarAttendanceActivity care = item(menu, R.id.car4s_gridview, "汽车保养", CarAttendanceActivity.class);
		AKeyReservationHistoryAct history = item(care, R.id.car_attendance_gridview, "预约保养记录", AKeyReservationHistoryAct.class);
		LoginSteps.click(history, "一键预约保养");
		confirm();
		waitFor(() -> "预约保养成功，请注意接听4S店电话！".equals(toast()));
		// A maintenance booking is stored with the comment 预约保养.
		assertEquals("预约保养", server.insurance.maintainAppoints.get(0).path("comments").asText());

		AKeyReservationHistoryAct again = item(care, R.id.car_attendance_gridview, "预约保养记录", AKeyReservationHistoryAct.class);
		ListView list = (ListView) again.findViewById(R.id.reservation_history_lv);
		waitFor(() -> list.getCount() == 1);
		LoginSteps.tapItem(list, "一键预约保养");
		AttendanceHistoryDetailAct detail = next(again, AttendanceHistoryDetailAct.class);
		assertEquals("预约保养记录", text(detail, R.id.attendance_detail_title));
		assertEquals(TODAY, text(detail, R.id.attendance_detail_sendtime));
	}

	/** Maintenance knowledge titles, and one item's content. */
	@Test
	public void maintenanceKnowledge() throws Exception {
		Car4SActivity menu = open4S(",'maintainComments':[{'commentid':'1','commenttitle':'机油多久换一次','content':'一般5000公里更换。'},"
				+ "{'commentid':'2','commenttitle':'轮胎保养','content':'每月检查胎压。'}]");
		MaintainCommonActivity knowledge = item(menu, R.id.car4s_gridview, "保养常识", MaintainCommonActivity.class);
		ListView list = (ListView) knowledge.findViewById(R.id.help_listview);
		waitFor(() -> list.getCount() == 2);
		LoginSteps.tapItem(list, "轮胎保养");
		MaintainCommonDetailActivity detail = next(knowledge, MaintainCommonDetailActivity.class);
		assertEquals("轮胎保养", text(detail, R.id.tv_name));
		waitFor(() -> "每月检查胎压。".equals(text(detail, R.id.show_content_tv)));
	}

	/**
	 * Only M1 belongs to A8; M2 is for car B1 and must not be listed, so the list count is 1.
	 */
	private static final String MAINTAINS = ",'maintains':[{'maintainid':'M1','autoid':'A8','maintaindate':'2026-04-02T09:00:00',"
			+ "'createdate':'2026-04-02T09:00:00','comments':'更换机油机滤','curmil':'15000'},"
			+ "{'maintainid':'M2','autoid':'B1','maintaindate':'2026-05-01T09:00:00','comments':'别人的车'}]";

	/** The car's maintenance records, one record's detail, and booking from there. */
	@Test
	public void maintenanceRecordsDetailAndBooking() throws Exception {
		Car4SActivity menu = open4S(MAINTAINS);
		CarAttendanceActivity care = item(menu, R.id.car4s_gridview, "汽车保养", CarAttendanceActivity.class);
		AttendanceHistoryActivity records = item(care, R.id.car_attendance_gridview, "保养记录", AttendanceHistoryActivity.class);
		ListView list = (ListView) records.findViewById(R.id.attendance_history_lv);
		waitFor(() -> list.getCount() == 1);
		LoginSteps.tapItem(list, "2026/04");
		AttendanceHistoryDetailAct detail = next(records, AttendanceHistoryDetailAct.class);
		assertEquals("汽车保养", text(detail, R.id.attendance_detail_title));
		assertEquals("2026-04-02", text(detail, R.id.attendance_detail_sendtime));
		// The detail shows the comments indented by two tab characters.
		assertEquals("\t\t更换机油机滤", text(detail, R.id.attendance_detail_content));

		// Booking is also available from the records screen itself.
		LoginSteps.click(records, "一键预约保养");
		confirm();
		waitFor(() -> "预约保养成功，请注意接听4S店电话！".equals(toast()));
		assertEquals(1, server.insurance.maintainAppoints.size());
	}

	/** Loading the records again does not append them a second time. */
	@Test
	public void reloadingRecordsDoesNotAppendThemAgain() throws Exception {
		login(MAINTAINS, "A8");
		AttendanceHistoryActivity records = Robolectric.buildActivity(AttendanceHistoryActivity.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.attendance_history_lv);
		waitFor(() -> list.getCount() == 1);
		// An array, so the anonymous observer can increment a value the lambda also reads.
		int[] shown = { 0 };
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				shown[0]++;
			}
		});
		// Running the load a second time must notify once and still leave one row, not two.
		new AttendanceHistoryLoadThread(records).start();
		waitFor(() -> shown[0] == 1);
		assertEquals(1, list.getCount());
	}

	/** The emergency screen calls the number shown in the tapped row. */
	@Test
	public void emergencyRowCallsItsNumber() throws Exception {
		login("", "A8");
		EmergencyActivity screen = Robolectric.buildActivity(EmergencyActivity.class).setup().get();
		// The emergency screen's title reads 帮助.
		assertEquals("帮助", text(screen, R.id.tv_name));
		screen.findViewById(R.id.ll_emergy_other).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The expected number is read from the row itself, so the test does not depend on what it
		// is.
		assertEquals("tel:" + text(screen, R.id.tv_emergy_other), call.getDataString());
	}
}
