package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.welnolia.easydriver.consts.ServerConfig;

/** The start, the server choice, log in and guest login, through GuideAct and LoginAct. */
public class StartLoginTest extends StandInTestBase {
	/**
	 * Only the first user has a city and a phone number. The second is marked expired, so its
	 * login is refused with its own message.
	 */
	static final String USERS = "'users':[{'userid':'u1','username':'zhang','password':'123456','telphone':'13800000001',"
			+ "'city':{'cityid':'c1','cityname':'北京市'}},{'userid':'u2','username':'old','password':'123456','expired':true},"
			+ "{'userid':'d','username':'demouser','password':'123456'}]";

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs(String name) {
		// Mode 0 is Context.MODE_PRIVATE, and the names passed are the preference files the app
		// itself writes.
		return app().getSharedPreferences(name, 0);
	}

	@Test
	public void firstStartShowsGuideWhoseButtonLeadsToLoginLaterStartsGoStraightToLogin() throws Exception {
		startServer("{}");
		GuideAct guide = Robolectric.buildActivity(GuideAct.class).setup().get();
		Gallery gallery = (Gallery) guide.findViewById(R.id.guide_gallery);
		// The adapter holds six guide pages. The button is looked for on the first page only after
		// the gallery has created that child view.
		assertEquals(6, gallery.getAdapter().getCount());
		waitFor(() -> gallery.getChildCount() > 0);
		gallery.getChildAt(0).findViewById(R.id.goto_button).performClick();
		assertEquals(LoginAct.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// Starting login also finishes the guide screen.
		assertTrue(guide.isFinishing());
		// the launch is reported
		waitFor(() -> server.accounts.operateRecords.stream().anyMatch(r -> "0000000000".equals(r.path("functionkey").asText())));

		// A second start in the same test finds what the first one saved, so it forwards to login
		// and finishes straight away.
		GuideAct again = Robolectric.buildActivity(GuideAct.class).setup().get();
		assertTrue(again.isFinishing());
		assertEquals(LoginAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void chooseServerShowsTheNamesAndKeepsTheChoice() throws Exception {
		// There are two servers, and the test picks the second, so id 8 must reach the
		// preferences.
		startServer("{'servers':[{'serverid':'7','servername':'测试服务器'},{'serverid':'8','servername':'备用服务器'}]}");
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(R.id.choose_server).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("测试服务器", dialog.getItems()[0].toString());
		assertEquals("备用服务器", dialog.getItems()[1].toString());
		dialog.clickOnItem(1);

		assertEquals("备用服务器", text(login, R.id.choose_server));
		SharedPreferences chosen = prefs("chooseserver_sp");
		assertEquals("8", chosen.getString("serverid", null));
		assertEquals("127.0.0.1", chosen.getString("ip", null));
		assertEquals(String.valueOf(server.port()), chosen.getString("port", null));
		// primaryHost is a static field, so the choice also changes state that later tests in the
		// same JVM see.
		assertEquals("127.0.0.1", ServerConfig.primaryHost);
	}

	@Test
	public void emptyServerListShowsNoData() throws Exception {
		startServer("{'servers':[]}");
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		login.findViewById(R.id.choose_server).performClick();
		// The list request runs off the main thread, so the test waits for the toast. By then no
		// alert dialog has been shown.
		waitFor(() -> "暂无数据!".equals(toast()));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void loginOpensHomeAndSavesTheSession() throws Exception {
		startServer("{" + USERS + "}");
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		Intent home = LoginSteps.loginOn(this, login, "zhang", "123456");
		// The home screen is built from this intent at the end to check that it opens with the
		// saved session.
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("u1", session().getUserId());
		assertEquals("北京市", session().getCity());
		// The last successful user name goes into its own preference file, apart from the session.
		assertEquals("zhang", prefs("login_sp").getString("login_success_username", null));
		assertTrue(prefs("chooseserver_sp").getBoolean("isLogin", false));
		Robolectric.buildActivity(MainActivity.class, home).setup();
	}

	@Test
	public void wrongPasswordExpiredAccountAndEmptyNameAreRefused() throws Exception {
		startServer("{" + USERS + "}");
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		LoginSteps.submit(this, login, "zhang", "654321");
		// Each refusal is a toast that depends on the server's answer, so the test waits for the
		// exact text.
		waitFor(() -> "用户名或密码错误,请重新输入！".equals(toast()));

		LoginSteps.type(login, R.id.et_userName, "old");
		LoginSteps.type(login, R.id.et_password, "123456");
		LoginSteps.click(login, "登录");
		waitFor(() -> "您的账号已过期，请及时联系移动续费！".equals(toast()));

		LoginSteps.type(login, R.id.et_userName, "  ");
		LoginSteps.click(login, "登录");
		// A name of only spaces is refused before any request, so the toast is read without
		// waiting.
		assertEquals("请输入用户名", toast());
		// None of the three attempts started a screen or saved a session.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(session());
	}

	@Test
	public void guestLoginUsesTheDemoUser() throws Exception {
		startServer("{" + USERS + "}");
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		LoginSteps.click(login, "游客登录");
		// peek leaves the intent queued, so the next line can take it and check it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("demouser", session().getUsername());
		assertTrue(prefs("guest_sp").getBoolean("isGuestLogin", false));
		// Guest login also turns on the static debug flag in ServerConfig.
		assertTrue(ServerConfig.debugEnabled);
	}
}
