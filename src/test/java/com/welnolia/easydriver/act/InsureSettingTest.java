package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;

/** Issue 8, job 1: enter and save my insurance policy (保险信息, CarInsureInfoFragment). */
public class InsureSettingTest extends InsureTestBase {

	private InsureSettingActivity openAndEdit() {
		InsureSettingActivity screen = Robolectric.buildActivity(InsureSettingActivity.class).setup().get();
		screen.findViewById(R.id.top_right_button).performClick(); // 编辑
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		return screen;
	}

	/** A car without a policy gets one added, and "保存成功" shows only once the server holds it. */
	@Test
	public void policyOfCarWithoutOneIsAddedBeforeSuccessShows() throws Exception {
		login("", "A8");
		InsureSettingActivity screen = openAndEdit();
		LoginSteps.type(screen, R.id.cs_et_insure_company, "平安保险");
		LoginSteps.type(screen, R.id.cs_et_insurancenum, "PA2026001");
		LoginSteps.type(screen, R.id.cs_et_servicemobile, "95511");
		screen.findViewById(R.id.cs_et_startdate).performClick();
		pickDate(2026, 0, 15);
		assertEquals("2026-01-15", text(screen, R.id.cs_et_startdate));
		LoginSteps.type(screen, R.id.cs_et_enddate, "2027-01-14");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存

		waitFor(() -> "保存成功".equals(toast()) && server.insurance.policies.containsKey("A8"));
		JsonNode policy = server.insurance.policies.get("A8");
		assertEquals("平安保险", policy.path("insurancecorp").asText());
		assertEquals("PA2026001", policy.path("insuranceunumber").asText());
		assertEquals("95511", policy.path("servicetel").asText());
		assertEquals("2026-01-15T00:00:00", policy.path("begindate").asText());
		assertEquals("2027-01-14T00:00:00", policy.path("enddate").asText());
		assertTrue(screen.isFinishing());
	}

	/** A stored policy is shown, and saving changes it instead of adding a second one. */
	@Test
	public void storedPolicyIsShownAndUpdated() throws Exception {
		login(",'insurances':[{'insuranceid':'P1','automobile':{'autoid':'A8'},'insurancecorp':'人保',"
				+ "'insuranceunumber':'RB1','begindate':'2025-03-01T00:00:00','enddate':'2026-02-28T00:00:00',"
				+ "'createddate':'2025-03-01T10:00:00'}]", "A8");
		InsureSettingActivity screen = Robolectric.buildActivity(InsureSettingActivity.class).setup().get();
		waitFor(() -> "人保".equals(text(screen, R.id.cs_et_insure_company)));
		assertEquals("2026-02-28", text(screen, R.id.cs_et_enddate));
		screen.findViewById(R.id.top_right_button).performClick(); // 编辑
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		LoginSteps.type(screen, R.id.cs_et_insure_company, "太平洋保险");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存

		waitFor(() -> "保存成功".equals(toast()));
		assertEquals(1, server.insurance.policies.size());
		JsonNode policy = server.insurance.policies.get("A8");
		assertEquals("P1", policy.path("insuranceid").asText());
		assertEquals("太平洋保险", policy.path("insurancecorp").asText());
		assertEquals("RB1", policy.path("insuranceunumber").asText());
	}

	/** A save the server refuses is reported as failed, and the form stays open. */
	@Test
	public void refusedSaveIsReportedAsFailed() throws Exception {
		login("", "X9"); // a car the server does not know
		InsureSettingActivity screen = openAndEdit();
		LoginSteps.type(screen, R.id.cs_et_insure_company, "平安保险");
		LoginSteps.type(screen, R.id.cs_et_insurancenum, "PA2026001");
		LoginSteps.type(screen, R.id.cs_et_startdate, "2026-01-15");
		LoginSteps.type(screen, R.id.cs_et_enddate, "2027-01-14");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存

		waitFor(() -> "保存失败".equals(toast()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals("保存失败", toast());
		assertFalse(screen.isFinishing());
		assertTrue(server.insurance.policies.isEmpty());
	}

	/** An end date before the start date is refused before anything is sent. */
	@Test
	public void endBeforeStartIsNotSent() throws Exception {
		login("", "A8");
		InsureSettingActivity screen = openAndEdit();
		LoginSteps.type(screen, R.id.cs_et_insure_company, "平安保险");
		LoginSteps.type(screen, R.id.cs_et_insurancenum, "PA2026001");
		LoginSteps.type(screen, R.id.cs_et_startdate, "2026-01-15");
		LoginSteps.type(screen, R.id.cs_et_enddate, "2025-01-14");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存

		assertNotNull(toast());
		assertTrue(toast().startsWith("选择日期范围有误"));
		assertEquals("保存", ((android.widget.Button) screen.findViewById(R.id.top_right_button)).getText().toString());
		Thread.sleep(300);
		assertTrue(server.insurance.policies.isEmpty());
	}
}
