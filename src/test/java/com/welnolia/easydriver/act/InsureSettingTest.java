/*
 * Fills in the insurance screen and checks that 保存 validates the form and finishes the activity,
 * while the policy reaches the server when the activity is stopped. Each test logs in with car A8,
 * sometimes with a seeded policy, and drives the form. Then it calls pause().stop() on the
 * controller and waits for a stored policy, or rules one out. Controllers go into opened so that
 * the base class tears them down; there, one that is already stopped is only destroyed, so the
 * stop is not repeated.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Duration;

/**
 * Enter and save my insurance policy (保险信息, CarInsureInfoFragment). 保存 checks the
 * form and closes the screen; leaving it sends the policy.
 */
public class InsureSettingTest extends InsureTestBase {

	/**
	 * Builds and resumes the screen and registers it for teardown. Then it presses 编辑 and runs the
	 * main-looper tasks delayed by up to 700 ms before the caller types.
	 */
	private ActivityController<InsureSettingActivity> openAndEdit() {
		ActivityController<InsureSettingActivity> screen = Robolectric.buildActivity(InsureSettingActivity.class).setup();
		opened.add(screen);
		screen.get().findViewById(R.id.top_right_button).performClick(); // 编辑
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		return screen;
	}

	/** 保存, then the screen closes; leaving it stores the policy of a car that had none. */
	@Test
	public void savedPolicyIsSentOnLeaving() throws Exception {
		login("", "A8");
		ActivityController<InsureSettingActivity> controller = openAndEdit();
		InsureSettingActivity screen = controller.get();
		LoginSteps.type(screen, R.id.cs_et_insure_company, "平安保险");
		LoginSteps.type(screen, R.id.cs_et_insurancenum, "PA2026001");
		LoginSteps.type(screen, R.id.cs_et_servicemobile, "95511");
		screen.findViewById(R.id.cs_et_startdate).performClick();
		// The month is zero-based, so 0 means January and the field reads 2026-01-15.
		pickDate(2026, 0, 15);
		assertEquals("2026-01-15", text(screen, R.id.cs_et_startdate));
		// The end date is typed rather than picked; the save accepts text in the same yyyy-MM-dd
		// form.
		LoginSteps.type(screen, R.id.cs_et_enddate, "2027-01-14");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals("保存成功", toast());
		assertTrue(screen.isFinishing());

		// Stopping the activity triggers the send, so the wait for the stored policy comes after
		// it.
		controller.pause().stop();
		waitFor(() -> server.insurance.policies.containsKey("A8"));
		JsonNode policy = server.insurance.policies.get("A8");
		assertEquals("平安保险", policy.path("insurancecorp").asText());
		assertEquals("PA2026001", policy.path("insuranceunumber").asText());
		assertEquals("95511", policy.path("servicetel").asText());
		// Dates typed as yyyy-MM-dd are stored with a midnight time part.
		assertEquals("2026-01-15T00:00:00", policy.path("begindate").asText());
		assertEquals("2027-01-14T00:00:00", policy.path("enddate").asText());

		// The policy's own JSON rule stays with it: a suggestion sent next keeps its type 0.
		FeedBackActivity feedback = open(FeedBackActivity.class, null);
		LoginSteps.type(feedback, R.id.feedback_et, "很好用");
		LoginSteps.click(feedback, "发送");
		waitFor(() -> !server.accounts.feedbacks.isEmpty());
		// asInt(-1) gives -1 when feedbacktype is absent, so 0 proves the field was sent
		// explicitly.
		assertEquals(0, server.accounts.feedbacks.get(0).path("feedbacktype").asInt(-1));
	}

	/** A stored policy is shown, and saving changes it instead of adding a second one. */
	@Test
	public void storedPolicyIsShownAndUpdated() throws Exception {
		login(",'insurances':[{'insuranceid':'P1','automobile':{'autoid':'A8'},'insurancecorp':'人保',"
				+ "'insuranceunumber':'RB1','begindate':'2025-03-01T00:00:00','enddate':'2026-02-28T00:00:00',"
				+ "'createddate':'2025-03-01T10:00:00'}]", "A8");
		ActivityController<InsureSettingActivity> controller = Robolectric.buildActivity(InsureSettingActivity.class).setup();
		opened.add(controller);
		InsureSettingActivity screen = controller.get();
		waitFor(() -> "人保".equals(text(screen, R.id.cs_et_insure_company)));
		// The stored end date 2026-02-28T00:00:00 is shown without its time part.
		assertEquals("2026-02-28", text(screen, R.id.cs_et_enddate));
		screen.findViewById(R.id.top_right_button).performClick(); // 编辑
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		LoginSteps.type(screen, R.id.cs_et_insure_company, "太平洋保险");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertTrue(screen.isFinishing());

		controller.pause().stop();
		waitFor(() -> "太平洋保险".equals(server.insurance.policies.get("A8").path("insurancecorp").asText()));
		// A single entry keyed by A8, still carrying the seeded id P1 and number RB1, shows that
		// the save updated the existing policy.
		assertEquals(1, server.insurance.policies.size());
		JsonNode policy = server.insurance.policies.get("A8");
		assertEquals("P1", policy.path("insuranceid").asText());
		assertEquals("RB1", policy.path("insuranceunumber").asText());
	}

	/** An end date before the start date is refused: the form stays open and leaving sends nothing. */
	@Test
	public void endBeforeStartIsNotSent() throws Exception {
		login("", "A8");
		ActivityController<InsureSettingActivity> controller = openAndEdit();
		InsureSettingActivity screen = controller.get();
		LoginSteps.type(screen, R.id.cs_et_insure_company, "平安保险");
		LoginSteps.type(screen, R.id.cs_et_insurancenum, "PA2026001");
		LoginSteps.type(screen, R.id.cs_et_startdate, "2026-01-15");
		// 2025-01-14 is a year before the start date, which trips the range check.
		LoginSteps.type(screen, R.id.cs_et_enddate, "2025-01-14");
		screen.findViewById(R.id.top_right_button).performClick(); // 保存

		assertNotNull(toast());
		assertTrue(toast().startsWith("选择日期范围有误"));
		assertEquals("保存", ((android.widget.Button) screen.findViewById(R.id.top_right_button)).getText().toString());
		assertFalse(screen.isFinishing());
		// Stopping the screen after a refused save must still send nothing.
		controller.pause().stop();
		// Gives any background send 300 ms to arrive before asserting that the server stayed
		// empty.
		Thread.sleep(300);
		assertTrue(server.insurance.policies.isEmpty());
	}
}
