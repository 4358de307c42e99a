/*
 * Exercises the home screen end to end against the test server. Each test seeds server data as
 * JSON sections and logs in through HomeTestBase.home. It then waits for the screen's background
 * work before it checks views, started intents, notifications or stored session state. Waits use
 * waitFor because loading, polling and server writes finish off the test thread. started(...)
 * consumes one intent per call, so the order of clicks and reads matters.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welnolia.easydriver.bean.BMessageinfo;
import com.welnolia.easydriver.view.NoMatchDialog;

import standin.StandInServer;

/**
 * The home screen after the start (auto-login, current car, message poll,
 * the grid), adverts, weather and traffic limit, the car-type prompt, exit.
 */
public class HomeTest extends HomeTestBase {
	/**
	 * Seeds four messages for the poll, each messagetype paired with its title as the tests
	 * expect: 1 with 故障 (m1, m2 of A1), 0 with 点火 (m3 of A1) and 3 with 超速 (m4 of B9).
	 */
	static final String MESSAGES = "'messages':["
			+ "{'messageid':'m1','automobile':{'autoid':'A1'},'messagetype':1,'messagetitle':'故障','messagecontent':'发动机故障P0300','createddate':'2026-12-01T08:00:00'},"
			+ "{'messageid':'m2','automobile':{'autoid':'A1'},'messagetype':1,'messagetitle':'故障','messagecontent':'冷却液温度过高','createddate':'2026-12-02T09:00:00'},"
			+ "{'messageid':'m3','automobile':{'autoid':'A1'},'messagetype':0,'messagetitle':'点火','messagecontent':'车辆已点火','createddate':'2026-12-03T07:00:00'},"
			+ "{'messageid':'m4','automobile':{'autoid':'B9'},'messagetype':3,'messagetitle':'超速','messagecontent':'超速行驶','createddate':'2026-12-03T07:00:00'}]";

	@Test
	public void homeLoadsCarPollsMessagesAndOpensEachGridItem() throws Exception {
		MainActivity home = home(CAR + "," + MESSAGES + ",'gisreports':[{'autoid':'A1','driveturnid':'T1',"
				+ "'reportdate':'2026-12-03T07:00:00','baiduLatitude':39.9,'baiduLongitude':116.4,'speed':0}]");
		// The saved message list stays null until the first poll finishes. This wait therefore
		// marks the point where car loading and message filtering are both done.
		waitFor(() -> session().getSave2spMessages() != null);
		assertEquals("A1", session().getCurrent_Car().getAutoid());
		assertEquals("A1", home.getSharedPreferences("mobile_sp", 0).getString("currentBindCarId", null));
		// the newest fault of A1 only (ignition reminders are off, B9 is another car)
		List<BMessageinfo> stored = session().getSave2spMessages();
		assertEquals(1, stored.size());
		assertEquals("m2", stored.get(0).getMessageid());
		NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// Exactly one notification exists, matching the single stored message rather than the four
		// the server holds.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());

		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		// The grid has 12 items. The loop below clicks every position and records what each one
		// started, consuming one intent per click so each entry lines up with its position.
		assertEquals(12, grid.getCount());
		// Remembers the share panel before the loop, so position 8 can be shown to open a new
		// panel instead of starting an activity.
		OnekeyShare shared = OnekeyShare.getLastShown();
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < grid.getCount(); i++) {
			grid.performItemClick(grid.getChildAt(i), i, i);
			opened.add(started(home));
		}
		String p = "com.welnolia.easydriver.act.";
		assertEquals(p + "CheckCarActivity", opened.get(0));
		assertEquals(p + "MapActivity", opened.get(1));
		assertEquals(p + "ElectronicFenceAct", opened.get(2));
		assertEquals(p + "CarTravelAct", opened.get(3));
		assertEquals(p + "DataPushShowHistoryAct", opened.get(4));
		assertEquals(p + "SaveStrategyAct", opened.get(5));
		assertEquals(p + "CarInteractiveMainActivity", opened.get(6));
		assertEquals(p + "SettingActivity", opened.get(7));
		assertEquals(null, opened.get(8)); // 分享 opens the share panel
		assertTrue(OnekeyShare.getLastShown() != shared);
		assertEquals(p + "Car4SActivity", opened.get(9));
		assertEquals(p + "CurrentCarInfoActivity", opened.get(10));
		assertEquals(p + "SearchCarInfoActivity", opened.get(11));

		LoginSteps.click(home, "紧急救援");
		assertEquals(p + "HelpActivity", started(home));
		LoginSteps.click(home, "爱车位置");
		// The 爱车位置 start is waited for rather than read at once. Its carLocation[0] must equal
		// 39.9, the latitude of the seeded gisreport.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent map = shadowOf(home).getNextStartedActivity();
		assertEquals(p + "MapActivity", map.getComponent().getClassName());
		assertEquals(39.9, map.getDoubleArrayExtra("carLocation")[0], 1e-9);
	}

	@Test
	public void aLaterPollNotifiesOnlyNewMessages() throws Exception {
		MainActivity home = home(CAR + "," + MESSAGES);
		waitFor(() -> session().getSave2spMessages() != null);
		// Adds speeding message m5 for A1 straight into the server's store after the first poll
		// has finished, so only a later poll can see it.
		server.messages.messages.put("m5", (ObjectNode) StandInServer.MAPPER.readTree("{\"messageid\":\"m5\",\"automobile\":"
				+ "{\"autoid\":\"A1\"},\"messagetype\":3,\"messagetitle\":\"超速\",\"messagecontent\":\"时速132公里\","
				+ "\"createddate\":\"2026-12-04T10:00:00\"}"));
		// The CAR_CHANGED broadcast makes the home screen poll again. The stored list then grows
		// from 1 to 2 (m2 plus m5).
		home.sendBroadcast(new Intent("com.welnolia.easydriver.action.CAR_CHANGED"));
		waitFor(() -> session().getSave2spMessages().size() == 2);
		NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// The one notification present carries m5's text. Its title is 车辆超速 rather than the
		// message's own title 超速.
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("时速132公里", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("车辆超速", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}

	@Test
	public void aNewVersionIsOfferedBeforeTheCarsLoad() throws Exception {
		// The version section is added through the meanwhile hook, after login and before the home
		// screen opens, so the home screen's own check is what sees it.
		MainActivity home = home(CAR, () -> ((ObjectNode) server.data).putObject("version")
				.put("url", "http://www.server.example/app.apk").put("updateMsg", "修复问题;优化界面"));
		// The update offer is started for a result. Until that result comes back the current car
		// stays null, which shows that car loading waits on the offer.
		waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
		Intent offer = shadowOf(home).getNextStartedActivityForResult().intent;
		assertEquals(UpdateDialogAct.class.getName(), offer.getComponent().getClassName());
		// Semicolons in updateMsg are stored as newlines, so the two parts become two lines.
		assertEquals("修复问题\n优化界面", home.getSharedPreferences("easyDriver_sp", 0).getString("update_message", null));
		assertNull(session().getCurrent_Car());
		// Cancelling hands control back to the home screen, and car A1 then loads.
		shadowOf(home).receiveResult(offer, Activity.RESULT_CANCELED, null); // 以后再说
		waitFor(() -> session().getCurrent_Car() != null);
		assertEquals("A1", session().getCurrent_Car().getAutoid());
	}

	@Test
	public void anExpiredAccountIsLoggedOut() throws Exception {
		// Marks demouser expired on the server after login, so the home screen's own account check
		// is what finds it.
		MainActivity home = home(CAR, () -> server.accounts.users.get("demouser").put("expired", true));
		// Logging out finishes the home screen, opens GuideAct and clears the saved session, so
		// session() then returns null.
		waitFor(home::isFinishing);
		assertEquals("您的账号已过期，请及时联系移动续费！", toast());
		assertEquals(GuideAct.class.getName(), started(home));
		assertNull(session());
	}

	@Test
	public void advertsShowAndOpenTheirPage() throws Exception {
		// Seeds two adverts with the same image. The second htmlurl keeps a percent escape, so the
		// test can show the URL reaches the WebView unchanged rather than decoded.
		MainActivity home = home("'adverts':[{'advname':'a1.png','advtitle':'保养特惠','htmlurl':'http://ads.example/1.html','image':'" + PNG
				+ "'},{'advname':'a2.png','advtitle':'车险优惠','htmlurl':'http://ads.example/2.html?k=50%25','image':'" + PNG + "'}]");
		GuideGallery gallery = (GuideGallery) home.findViewById(R.id.gallery1);
		// The gallery becomes visible only after the adverts load. The text view gallery_show_tv
		// is hidden by then.
		waitFor(() -> gallery.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, home.findViewById(R.id.gallery_show_tv).getVisibility());
		assertEquals(2, gallery.getAdapter().getCount());
		// bottom_layout ends up with one child per advert, 2 here.
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.bottom_layout)).getChildCount());
		// A null view at position 1 selects the second advert. Its page opens with that advert's
		// title and URL.
		gallery.performItemClick(null, 1, 1);
		DetailedAdvertAct page = Robolectric.buildActivity(DetailedAdvertAct.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		assertEquals("车险优惠", text(page, R.id.tv_name));
		assertEquals("http://ads.example/2.html?k=50%25", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void weatherLimitAndWashAdviceOfTheUsersCity() throws Exception {
		// The user's city is 北京市 (from USER), so only Beijing's weather and limit entries apply.
		// 天津市's 3和8 must not appear.
		MainActivity home = home("'weather':{'北京市':{'weather':'晴','temperature':'12 ~ 2℃','wash':'适宜'}},"
				+ "'citylimits':[{'city':'北京市','restrictionnum':'1和6'},{'city':'天津市','restrictionnum':'3和8'}]");
		TextView limit = (TextView) home.findViewById(R.id.main_tv_limit);
		TextView wash = (TextView) home.findViewById(R.id.main_tv_wash_car);
		// All three texts are filled asynchronously. The wait checks two of them for their final
		// form before the exact assertions.
		waitFor(() -> wash.getText().toString().endsWith("洗车") && limit.getText().toString().contains("尾号"));
		// Each line starts with two spaces. Weather joins the condition and the temperature with a
		// comma.
		assertEquals("  晴,12 ~ 2℃", text(home, R.id.main_tv_weather));
		assertEquals("  限行尾号1和6", limit.getText().toString());
		assertEquals("  适宜洗车", wash.getText().toString());
	}

	@Test
	public void noLimitRuleAndBadWeather() throws Exception {
		// The only limit rule belongs to 天津市, so the user's city has none. The limit line falls
		// back to 不限行, without the two-space prefix, and stays visible.
		MainActivity home = home("'weather':{'北京市':{'weather':'小雨','temperature':'8 ~ 3℃','wash':'不宜'}},"
				+ "'citylimits':[{'city':'天津市','restrictionnum':'3和8'}]");
		TextView limit = (TextView) home.findViewById(R.id.main_tv_limit);
		TextView wash = (TextView) home.findViewById(R.id.main_tv_wash_car);
		waitFor(() -> wash.getText().toString().endsWith("洗车") && limit.getText().toString().contains("限行"));
		assertEquals("不限行", limit.getText().toString());
		assertEquals(View.VISIBLE, limit.getVisibility());
		assertEquals("  不宜洗车", wash.getText().toString());
	}

	@Test
	public void carTypeNotInLibraryLeadsToCarManager() throws Exception {
		// Swaps the car's type to T9, which no seeded autocorporation lists, so the type is not in
		// the library.
		MainActivity home = home(CAR.replace("'autotype':{'autotypeid':'T1'}", "'autotype':{'autotypeid':'T9'}"));
		// The NoMatchDialog shows after the car loads. Pressing its OK closes it and starts
		// CarManagerActivity.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof NoMatchDialog);
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.findViewById(R.id.no_match_ok).performClick();
		assertFalse(prompt.isShowing());
		assertEquals("com.welnolia.easydriver.act.CarManagerActivity", started(home));
	}

	@Test
	public void backTwiceRecordsTheExitAndEndsTheApp() throws Exception {
		MainActivity home = home("");
		// The first back press only warns with a toast and leaves the screen open.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertFalse(home.isFinishing());
		// A one-element array lets the anonymous SecurityManager record the exit status the app
		// asks for.
		final int[] exit = { -1 };
		SecurityManager before = System.getSecurityManager();
		// This SecurityManager allows every permission, but it records any System.exit status and
		// throws a SecurityException. That keeps the JVM running the tests alive.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("the app ends here");
			}
		});
		try {
			// The second back press finishes the home screen and later ends the app with status 0.
			// The wait watches the recorded status.
			home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertTrue(home.isFinishing());
			waitFor(() -> exit[0] == 0);
		} finally {
			// Restoring the previous SecurityManager in finally means a failed assertion cannot
			// leave exits blocked for later tests.
			System.setSecurityManager(before);
		}
		// Before exiting, the app sent an operate record for user 1 with functionkey 0000000010.
		// The test checks only that such a record exists.
		assertTrue(server.accounts.operateRecords.stream()
				.anyMatch(r -> "0000000010".equals(r.path("functionkey").asText()) && "1".equals(r.path("userid").asText())));
	}
}
