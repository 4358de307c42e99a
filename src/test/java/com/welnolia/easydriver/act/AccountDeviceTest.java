package com.welnolia.easydriver.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Intent;
import android.os.Environment;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.baidu.android.pushservice.PushManager;

/** Notification settings, emergency phones, update (forced at login, offered, from settings). */
public class AccountDeviceTest extends StandInTestBase {

	/**
	 * sections is placed after StartLoginTest.USERS inside one JSON object, so it must start with
	 * a comma. Returns the home screen reached by logging in as zhang with 123456.
	 */
	MainActivity home(String sections) throws Exception {
		startServer("{" + StartLoginTest.USERS + sections + "}");
		return LoginSteps.login(this, "zhang", "123456");
	}

	@Test
	public void notificationSettingsSwitchPushAndRingAndClearAllMessages() throws Exception {
		// The send time is 86,400,000 ms (one day) before now, in local time with no zone, so the
		// push has a send time in the past.
		String yesterday = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - 86400000L));
		MainActivity home = home(",'pushes':[{'detailId':'p1','taskid':'t1','userid':'u1','title':'保养提醒','content':'该保养了',"
				+ "'url':'','sendTime':'" + yesterday + "','readStatus':'0','sendMsgtype':0}]");
		DataPushShowHistoryAct history = item(home, R.id.main_gridview, "消息提醒", DataPushShowHistoryAct.class);
		// Waits for the history screen's static loaded flag. The end of the test checks that
		// clearing the messages resets it.
		waitFor(() -> DataPushShowHistoryAct.hasLoaded);
		LoginSteps.click(history, "通知设置");
		NotificationSettingAct settings = next(history, NotificationSettingAct.class);
		Switch accept = (Switch) settings.findViewById(R.id.switch1);
		Switch ring = (Switch) settings.findViewById(R.id.switch2);
		// Both switches start on before anything is touched.
		assertTrue(accept.isChecked() && ring.isChecked());

		accept.performClick();
		// The default passed to getBoolean is true, so the assertion passes only if false was
		// actually written.
		assertFalse(settings.getSharedPreferences("notification_setting_sp", 0).getBoolean("isAccept", true));
		assertFalse(PushManager.isWorking());
		ring.performClick();
		assertFalse(settings.getSharedPreferences("notification_setting_sp", 0).getBoolean("isRing", true));
		// Turning ring off must leave PushManager with a no-disturb window from 0:00 to 23:59.
		assertArrayEquals(new int[] { 0, 0, 23, 59 }, PushManager.getNoDisturbMode());

		LoginSteps.click(settings, "清除所有消息");
		// Accepts the dialog that asks before all messages are deleted.
		confirm();
		waitFor(() -> "删除成功！".equals(toast()));
		assertTrue(server.messages.pushes.isEmpty());
		assertFalse(DataPushShowHistoryAct.hasLoaded);
		// only the switches touched are recorded, not the opening of the screen
		waitFor(() -> server.accounts.operateRecords.stream().anyMatch(r -> "1161000031".equals(r.path("functionkey").asText())));
		assertFalse(server.accounts.operateRecords.stream().anyMatch(r -> "1161000001".equals(r.path("functionkey").asText())));
	}

	@Test
	public void emergencyPhonesAreShownEditedSavedAndCalled() throws Exception {
		// u1 starts with a single emergency number, at rank 1.
		MainActivity home = home(",'emergencyPhones':[{'userid':'u1','phone':'13800138000','rank':1}]");
		CarTravelAct travel = item(home, R.id.main_gridview, "车辆出行", CarTravelAct.class);
		EmergencyRescueAct rescue = item(travel, R.id.car_travel_gridview, "紧急救援", EmergencyRescueAct.class);
		TextView first = (TextView) rescue.findViewById(R.id.edit_telephone_number_tv1);
		waitFor(() -> first.getText().length() > 0);
		assertEquals("13800138000", first.getText().toString());

		LoginSteps.click(rescue, "编辑救援电话");
		EditTelephoneNumberAct edit = next(rescue, EditTelephoneNumberAct.class);
		assertEquals("13800138000", text(edit, R.id.call_number_hytet1));
		// An invalid second number is refused with a toast naming the second field, and the editor
		// stays open.
		LoginSteps.type(edit, R.id.call_number_hytet2, "12a");
		LoginSteps.click(edit, "保存");
		assertEquals("第二条电话号码格式不正确！", toast());
		LoginSteps.type(edit, R.id.call_number_hytet2, "010-8888-6666");
		LoginSteps.click(edit, "保存");
		// A valid number closes the editor, and the server then holds two numbers for u1.
		waitFor(edit::isFinishing);
		assertEquals("电话保存成功！", toast());
		assertEquals(2, server.accounts.emergencyPhones.get("u1").size());

		// A newly built rescue screen must show the saved second number.
		EmergencyRescueAct again = Robolectric.buildActivity(EmergencyRescueAct.class).setup().get();
		TextView second = (TextView) again.findViewById(R.id.edit_telephone_number_tv2);
		waitFor(() -> second.getText().length() > 0);
		assertEquals("010-8888-6666", second.getText().toString());
		again.findViewById(R.id.second_call_ll).performClick();
		// Tapping the second row starts ACTION_CALL with a tel: URI of the number as shown, dashes
		// kept.
		Intent call = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:010-8888-6666", call.getDataString());
	}

	@Test
	public void tooOldVersionDownloadsTheUpdateWithProgress() throws Exception {
		// Mounted storage lets the download be written under download/easydriver.apk.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		startServer("{" + StartLoginTest.USERS + ",'apk':'EASYDRIVER-APK-2.0',"
				+ "'version':{'url':'/download/easydriver.apk','updateMsg':'修复问题;提升速度','minCanUseVersion':'2.0.0.0'}}");
		LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
		LoginSteps.submit(this, login, "zhang", "123456");
		// Waits for the toast starting with 下载完成, shown once the file is written.
		waitFor(() -> toast() != null && toast().startsWith("下载完成"));
		assertEquals("版本更新中...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "download/easydriver.apk");
		assertEquals("EASYDRIVER-APK-2.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
		android.widget.ProgressBar bar = (android.widget.ProgressBar) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.pb_update_progress);
		// The dialog's progress bar ends at 100.
		assertEquals(100, bar.getProgress());
		// No screen starts after the forced download, so the user stays on the login screen.
		assertEquals(null, shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void newerVersionOffersTheUpdateWhichSettingsCheckOpensAgain() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity home = home(",'apk':'EASYDRIVER-APK-1.1',"
				+ "'version':{'url':'/download/easydriver.apk','updateMsg':'新增消息提醒;修复问题','minCanUseVersion':'1.0.0.0'}");
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		UpdateDialogAct offer = next(home, UpdateDialogAct.class);
		assertTrue(text(offer, R.id.update_msg).contains("修复问题"));
		LoginSteps.click(offer, "以后再说");
		// Choosing 以后再说 only closes the offer.
		assertTrue(offer.isFinishing());

		SettingActivity settings = item(home, R.id.main_gridview, "系统设置", SettingActivity.class);
		// 检测更新 in settings opens the same offer again, with the server's update message.
		UpdateDialogAct again = item(settings, R.id.main_gridview, "检测更新", UpdateDialogAct.class);
		assertTrue(text(again, R.id.update_msg).contains("新增消息提醒"));
		LoginSteps.click(again, "立即更新");
		waitFor(() -> toast() != null && toast().startsWith("下载完成"));
		File apk = new File(Environment.getExternalStorageDirectory(), "download/easydriver.apk");
		assertEquals("EASYDRIVER-APK-1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
	}
}
