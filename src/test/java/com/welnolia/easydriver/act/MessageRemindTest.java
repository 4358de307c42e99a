package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.welnolia.easydriver.bean.bussinessbean.MessageBean;

/** Reminder categories with switches and counts; reading one category and marking read. */
public class MessageRemindTest extends MsgTestBase {
	/**
	 * Two messages of type 1 and one of type 0, all with state 0, for car A1. The tests expect a
	 * count of 1 for each type and only m2 listed under faults, and they check that m1's state
	 * stays 0.
	 */
	private static final String MESSAGES = "'messages':["
			+ "{'messageid':'m1','automobile':{'autoid':'A1'},'messagetype':1,'messagetitle':'故障','messagecontent':'发动机故障P0300','messagestate':0,'createddate':'2026-12-01T08:00:00'},"
			+ "{'messageid':'m2','automobile':{'autoid':'A1'},'messagetype':1,'messagetitle':'故障','messagecontent':'冷却液温度过高','messagestate':0,'createddate':'2026-12-02T09:00:00'},"
			+ "{'messageid':'m3','automobile':{'autoid':'A1'},'messagetype':0,'messagetitle':'点火','messagecontent':'车辆已点火','messagestate':0,'createddate':'2026-12-03T07:00:00'}]";

	/**
	 * Kept so the first test can read the home screen's message code after the category screen
	 * pauses.
	 */
	private MainActivity main;

	/** Logs in with ignition and fault reminders on and waits for the home screen's poll to store the messages. */
	private ActivityController<MessageListsActivity> openCategories() throws Exception {
		MessageBean reminders = new MessageBean();
		// Both switches are turned on in the session saved before login, which is why the category
		// screen shows the fault toggle checked.
		reminders.setDianhuoqidong(true);
		reminders.setCheliangguzhang(true);
		main = login(MESSAGES, reminders);
		// The home screen's poll stores the messages in the session, and the category counts are
		// read only after that has happened.
		waitFor(() -> session().getSave2spMessages() != null);
		DataPushShowHistoryAct history = fromHome(main, "消息提醒", DataPushShowHistoryAct.class);
		history.findViewById(R.id.interest_setting_btn).performClick(); // 提醒设置
		// Built directly rather than through open(), so this controller is not in opened and
		// stopServer does not close it. The first test needs the controller itself so it can pause
		// it.
		return Robolectric.buildActivity(MessageListsActivity.class, shadowOf(history).getNextStartedActivity()).setup();
	}

	@Test
	public void categoriesShowCountsAndKeepSwitches() throws Exception {
		ActivityController<MessageListsActivity> controller = openCategories();
		MessageListsActivity lists = controller.get();
		assertEquals("1", text(lists, R.id.tv_cheliangguzhang_count));
		assertEquals("1", text(lists, R.id.tv_dianhuoqidong_count));
		// The maintenance category has no messages in the data, and its count view is hidden
		// rather than showing a number.
		assertEquals(View.GONE, lists.findViewById(R.id.tv_cheliangbaoyang_count).getVisibility());
		assertTrue(((ToggleButton) lists.findViewById(R.id.tb_cheliangguzhang)).isChecked());

		// Maintenance goes from off to on and ignition from on to off. That leaves faults and
		// maintenance on, which the code lists as 1,2.
		lists.findViewById(R.id.tb_cheliangbaoyang).performClick();
		lists.findViewById(R.id.tb_dianhuoqidong).performClick();
		// The switch changes are read only after the pause, so the pause comes before the check.
		controller.pause();
		assertEquals("1,2", main.buildMessageCode()); // the next poll asks for faults and maintenance
	}

	@Test
	public void readsOneCategoryAndMarksMessageRead() throws Exception {
		MessageListsActivity lists = openCategories().get();
		lists.findViewById(R.id.relat_cheliangguzhang).performClick();
		MessageDetailActivity detail = next(lists, MessageDetailActivity.class);
		// Advances the main looper's clock by 300 ms. Runnables the detail screen posted with a
		// delay up to that then run before the title and list are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals("车辆故障", text(detail, R.id.tv_name));
		ListView list = (ListView) detail.findViewById(R.id.md_listview);
		// Only one of the two fault messages is listed, which agrees with the count of 1 on the
		// category screen.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("冷却液温度过高", text(row, R.id.md_item_content));

		list.performItemClick(row, 0, 0);
		waitFor(() -> server.messages.messages.get("m2").path("messagestate").asInt() == 1);
		// m1 is unchanged, so only the tapped message was marked as read.
		assertEquals(0, server.messages.messages.get("m1").path("messagestate").asInt());
	}
}
