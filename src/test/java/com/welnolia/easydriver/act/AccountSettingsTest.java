package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.security.Permission;

import android.app.Dialog;
import android.os.Environment;
import android.widget.Gallery;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.fasterxml.jackson.databind.JsonNode;
import com.welnolia.easydriver.request.SessionStore;

import standin.Accounts;

/** Settings hub and log out, profile, feedback, help, usage statistics. */
public class AccountSettingsTest extends StandInTestBase {
	/**
	 * Ties car A1 to user u1 and type T1, which corporation C1 lists. It also adds 深圳市, the city
	 * the profile is changed to.
	 */
	static final String DATA = "{" + StartLoginTest.USERS
			+ ",'cars':[{'autoid':'A1','autonumber':'京A12345','userinfo':{'userid':'u1'},'modeminfo':{'modemnumber':'M1'},"
			+ "'autotype':{'autotypeid':'T1','autotypename':'卡罗拉'}}],'autocorporations':[{'autocorid':'C1','autotypes':[{'autotypeid':'T1'}]}]"
			+ ",'cities':[{'cityid':'590bc2dd-ea61-4280-8932-e916aa1022c3','cityname':'深圳市'}]}";

	/**
	 * Starts a fresh server each time and returns the settings screen opened from the home grid.
	 */
	SettingActivity settings() throws Exception {
		startServer(DATA);
		MainActivity home = LoginSteps.login(this, "zhang", "123456");
		return item(home, R.id.main_gridview, "系统设置", SettingActivity.class);
	}

	/**
	 * Scans every record sent so far and returns true at the first one whose functionkey matches.
	 * path() never returns null in Jackson, so records lacking the field simply do not match.
	 */
	boolean recorded(String functionkey) {
		for (JsonNode record : server.accounts.operateRecords) {
			if (functionkey.equals(record.path("functionkey").asText())) {
				return true;
			}
		}
		return false;
	}

	/** Keeps the app's System.exit (the end of the process after logging out) from ending the tests. */
	static class NoExit extends SecurityManager {
		/**
		 * Volatile because exit may be called on a thread other than the one polling it in
		 * waitFor.
		 */
		volatile boolean exited;

		/**
		 * Both checkPermission overrides allow everything, so installing this manager changes only
		 * what exit does.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkPermission(Permission perm, Object context) {
		}

		@Override
		public void checkExit(int status) {
			exited = true;
			// Throwing keeps the JVM alive. The exception surfaces in whichever thread called
			// exit.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	public void settingsEntriesOpenTheirScreensAndLogOutEndsTheSession() throws Exception {
		SettingActivity settings = settings();
		item(settings, R.id.main_gridview, "用户设置", UserSettingActivity.class);
		item(settings, R.id.main_gridview, "车辆管理", CarListActivity.class);
		AboutActivity about = item(settings, R.id.main_gridview, "关于", AboutActivity.class);
		// The About screen shows the app version 1.0.0.0.
		assertEquals("1.0.0.0", text(about, R.id.tv_about_versionName));
		item(settings, R.id.main_gridview, "帮助", HelpActivity.class);
		item(settings, R.id.main_gridview, "用户反馈", FeedBackActivity.class);
		// With no version in DATA, 检测更新 starts no screen and only shows a toast.
		assertNull(LoginSteps.clickItem(settings, R.id.main_gridview, "检测更新"));
		assertEquals("当前已经是最新版本", toast());
		// without a known car it asks the server for the user's cars first
		SessionStore.setSessionCarId(null);
		assertNull(LoginSteps.clickItem(settings, R.id.main_gridview, "保险"));
		waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		assertEquals(InsureSettingActivity.class.getName(),
				shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// The car found on the server, A1, becomes the session car before the insurance screen
		// opens.
		assertEquals("A1", SessionStore.getSessionCarId());

		LoginSteps.clickItem(settings, R.id.main_gridview, "退出登录");
		Dialog exit = ShadowDialog.getLatestDialog();
		NoExit guard = new NoExit();
		// Installed only around the click, and cleared in finally so that later tests run without
		// it.
		System.setSecurityManager(guard);
		try {
			exit.findViewById(R.id.dialog_exit).performClick();
			waitFor(() -> guard.exited);
		} finally {
			System.setSecurityManager(null);
		}
		assertTrue(settings.isFinishing());
		// Logging out clears the session and writes isLogin as false; the default of true makes
		// that check meaningful.
		assertNull(session());
		assertFalse(settings.getSharedPreferences("chooseserver_sp", 0).getBoolean("isLogin", true));
		assertTrue(recorded("1190000011") && recorded("0000000010"));
		// the next start stays on the login screen
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void editTheProfile() throws Exception {
		UserSettingActivity profile = item(settings(), R.id.main_gridview, "用户设置", UserSettingActivity.class);
		// The profile starts with the user's city 北京市.
		assertEquals("北京市", text(profile, R.id.cityText));
		// The name old is refused as already taken, and nothing changes.
		LoginSteps.type(profile, R.id.userNameText, "old");
		LoginSteps.click(profile, "修改用户名");
		waitFor(() -> "修改失败，用户名已存在！".equals(toast()));
		LoginSteps.type(profile, R.id.userNameText, "zhang3");
		LoginSteps.click(profile, "修改用户名");
		waitFor(() -> "用户名修改成功".equals(toast()));
		// The server keys the user by the new name but keeps userid u1, and the session shows the
		// new name.
		assertEquals("u1", server.accounts.users.get("zhang3").path("userid").asText());
		assertEquals("zhang3", session().getUsername());

		LoginSteps.type(profile, R.id.oldPassEdit, "111111");
		LoginSteps.type(profile, R.id.newPassEdit, "abcdef");
		LoginSteps.type(profile, R.id.rePassEdit, "abcdef");
		LoginSteps.click(profile, "修改密码");
		// A wrong old password is refused before the new one is checked.
		waitFor(() -> "密码修改失败,旧密码不正确！".equals(toast()));
		LoginSteps.type(profile, R.id.oldPassEdit, "123456");
		LoginSteps.click(profile, "修改密码");
		waitFor(() -> "密码修改成功".equals(toast()));
		// The server stores the MD5 of the new password, compared with Accounts.md5.
		assertEquals(Accounts.md5("abcdef"), server.accounts.users.get("zhang3").path("userpwd").asText());

		LoginSteps.type(profile, R.id.phoneEdit, "13700000002");
		LoginSteps.click(profile, "修改手机号");
		waitFor(() -> "手机号修改成功".equals(toast()));
		assertEquals("13700000002", server.accounts.users.get("zhang3").path("telphone").asText());

		// Opens the city list for a result; pickCity completes the choice.
		profile.findViewById(R.id.rl_user_setting).performClick();
		AccountTest.pickCity(this, profile, "深圳市");
		LoginSteps.click(profile, "修改城市");
		waitFor(() -> "城市修改成功".equals(toast()));
		assertEquals("深圳市", server.accounts.users.get("zhang3").path("city").path("cityname").asText());
		assertEquals("深圳市", session().getCity());
	}

	@Test
	public void sendFeedbackAndEmptyFieldsAreRefused() throws Exception {
		FeedBackActivity feedback = item(settings(), R.id.main_gridview, "用户反馈", FeedBackActivity.class);
		LoginSteps.click(feedback, "发送");
		waitFor(() -> "反馈信息不能为空！".equals(toast()));
		// After error_btn is tapped, the sent feedback carries feedbacktype 1.
		feedback.findViewById(R.id.error_btn).performClick();
		// Text with & and + checks that the content reaches the server unchanged.
		LoginSteps.type(feedback, R.id.feedback_et, "地图打不开 & 闪退+1");
		LoginSteps.click(feedback, "发送");
		// Validation order: content first, then email.
		waitFor(() -> "邮箱不能为空！".equals(toast()));
		LoginSteps.type(feedback, R.id.feedback_email_et, "zhang@example.com");
		LoginSteps.click(feedback, "发送");
		waitFor(() -> "发送成功，我们将于24h之内给于回复。".equals(toast()));
		JsonNode sent = server.accounts.feedbacks.get(0);
		assertEquals("地图打不开 & 闪退+1", sent.path("content").asText());
		assertEquals(1, sent.path("feedbacktype").asInt());
		assertEquals("u1", sent.path("user").path("userid").asText());
		assertEquals("zhang@example.com", sent.path("email").asText());
	}

	@Test
	public void helpOpensItsPagesAndItems() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HelpActivity help = item(settings(), R.id.main_gridview, "帮助", HelpActivity.class);
		UseHelpAct pages = item(help, R.id.help_gridview, "使用帮助", UseHelpAct.class);
		// The help gallery has five pages.
		assertEquals(5, ((Gallery) pages.findViewById(R.id.use_help_gallery)).getAdapter().getCount());
		item(help, R.id.help_gridview, "OBD位置", OBDPositionActivity.class);
		CommonOrAction emergency = item(help, R.id.help_gridview, "紧急避险", CommonOrAction.class);
		HelpShowItemContentActivity content = item(emergency, R.id.help_listview, "爆胎", HelpShowItemContentActivity.class);
		assertEquals("爆胎", text(content, R.id.tv_name));
		assertTrue(text(content, R.id.show_content_tv).startsWith("握紧方向盘"));
	}

	@Test
	public void usageStatisticsOfScreenChangesAreStored() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startServer(DATA);
		MainActivity home = LoginSteps.login(this, "zhang", "123456");
		// Built from the intent the home click produced, so the test holds the controller and can
		// pause the settings screen itself.
		ActivityController<SettingActivity> opened = Robolectric.buildActivity(SettingActivity.class,
				LoginSteps.clickItem(home, R.id.main_gridview, "系统设置")).setup();
		HelpActivity help = item(opened.get(), R.id.main_gridview, "帮助", HelpActivity.class);
		item(help, R.id.help_gridview, "紧急避险", CommonOrAction.class);
		// The settings screen is paused so that its closing record is among those awaited below.
		opened.pause();
		// page open (..0) and close (..1) keys of statistical.json; 紧急避险 opened from help has its own (..2)
		waitFor(() -> recorded("1190000100") && recorded("1195000000") && recorded("1195100000") && recorded("1190000110"));
		// after the login each record names the user (the login screen's own come before there is one)
		for (JsonNode record : server.accounts.operateRecords) {
			// Only records whose key starts with 119 are checked, and each must carry u1.
			if (record.path("functionkey").asText().startsWith("119")) {
				assertEquals("u1", record.path("userid").asText());
			}
		}
	}
}
