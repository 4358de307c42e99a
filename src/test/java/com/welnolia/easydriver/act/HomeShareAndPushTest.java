/*
 * Drives the home screen through its share item and its push flow, and checks each effect against
 * the test server and the Robolectric shadows. Both tests start with home(...) from HomeTestBase,
 * which logs user 1 in. The push test resets PushManager first, so the binding it checks comes
 * from this run.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.fasterxml.jackson.databind.JsonNode;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welnolia.easydriver.act.wxapi.WXEntryActivity;
import com.welnolia.easydriver.push.NotificationShowAct;

/** Share the app and the WeChat callback; push binding and pushed messages. */
public class HomeShareAndPushTest extends HomeTestBase {

	@Test
	public void shareTheAppThenWeChatReturns() throws Exception {
		MainActivity home = home("");
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		// Grid position 8 is the share item. Passing 8 as both position and id matches how
		// HomeTest clicks every item.
		grid.performItemClick(grid.getChildAt(8), 8, 8); // 分享
		// The share panel is read through OnekeyShare's static getLastShown, so no view lookup is
		// needed. Its image URL must name the test server's own port, which is read at run time.
		OnekeyShare share = OnekeyShare.getLastShown();
		assertEquals("易驾通:免费体验便捷的出行信息!", share.getTitle());
		assertEquals("http://127.0.0.1:" + server.port() + "/androidserver/shareimg/logo.png", share.getImageUrl());
		// The completion toast arrives asynchronously, so the test polls until it mentions
		// completed before asserting its exact text.
		waitFor(() -> String.valueOf(toast()).contains("completed"));
		assertEquals("OnekeyShare completed at ACTION_SHARE", toast());

		// Builds the WeChat return directly, carrying a user-cancel error code. WXEntryActivity
		// must answer with the cancel toast and finish itself.
		Intent back = new Intent(home, WXEntryActivity.class).putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
		WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, back).setup().get();
		assertEquals("分享取消", toast());
		assertTrue(wx.isFinishing());
	}

	@Test
	public void pushBindsTheUserAndShowsPushedMessages() throws Exception {
		// Clears PushManager's static state so that getUserId and getChannelId below reflect the
		// binding made during this login.
		PushManager.reset();
		MainActivity home = home("'pushes':[{'detailId':'d1','taskid':'t1','userid':'1','title':'保养提醒','content':'您的爱车该保养了',"
				+ "'sendTime':'2026-12-01T08:00:00','readStatus':'0'}]");
		// Binding happens in the background after the home screen opens. The test waits for the
		// server to hold a binding keyed by user id 1 before reading it.
		waitFor(() -> server.home.pushBindings.containsKey("1"));
		JsonNode bind = server.home.pushBindings.get("1");
		assertEquals(PushManager.getUserId(), bind.path("bd_userid").asText());
		assertEquals(PushManager.getChannelId(), bind.path("channelid").asText());
		assertEquals(3, bind.path("device_type").asInt());

		// a notification carrying its own intent opens the notification page, which marks it read
		Intent pushed = new Intent(home, NotificationShowAct.class).putExtra("title", "保养提醒")
				.putExtra("content", "您的爱车该保养了").putExtra("notificationId", "d1");
		// Opening NotificationShowAct with push d1 as notificationId makes it tell the server to
		// mark that push read. The wait below polls until d1's readStatus becomes 1.
		NotificationShowAct shown = Robolectric.buildActivity(NotificationShowAct.class, pushed).setup().get();
		assertEquals("保养提醒", text(shown, R.id.bnotification_detail_title));
		assertEquals("您的爱车该保养了", text(shown, R.id.bnotification_detail_content));
		waitFor(() -> "1".equals(server.messages.pushes.get("d1").path("readStatus").asText()));

		// any other tapped notification opens the message history
		home.sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE).setPackage(home.getPackageName())
				.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, FrontiaPushMessageReceiver.METHOD_NOTIFICATION_CLICKED)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_TITLE, "保养提醒")
				.putExtra(FrontiaPushMessageReceiver.EXTRA_CUSTOM_CONTENT, "{\"msgid\":\"d1\"}"));
		// The click broadcast is handled asynchronously, so the test waits with
		// peekNextStartedActivity, which leaves the intent in place. The start is read from the
		// application's shadow, not from home's.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals(DataPushShowHistoryAct.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
	}
}
