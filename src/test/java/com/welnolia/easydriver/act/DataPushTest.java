/*
 * Checks the pushed-message history of user 1: only recent messages of that user appear, newest
 * first, and a keyword search narrows them. Opening a row shows the notification, marks it read on
 * the server and lets the user book insurance or maintenance according to its sendMsgtype. push
 * builds single-quoted records whose sendTime is relative to the current clock, so the 30-day
 * window holds on any run day. openHistory, openNotification and book are the shared steps, and
 * each one waits for the asynchronous answer before returning.
 */
package com.welnolia.easydriver.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Pushed-message history and search; a pushed notification, read mark and booking. */
public class DataPushTest extends MsgTestBase {

	private static String daysAgo(int days) {
		// The long literal keeps days × milliseconds from overflowing int. The time is local, with
		// a 'T' between date and time and no zone.
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L));
	}

	/**
	 * The content is always the title plus "的内容" and taskid is "T" plus the id, which lets the
	 * detail tests predict the shown text from the title.
	 */
	private static String push(String id, int days, String title, String read, int type, String user) {
		return "{'detailId':'" + id + "','taskid':'T" + id + "','userid':'" + user + "','title':'" + title
				+ "','content':'" + title + "的内容','url':'','sendTime':'" + daysAgo(days) + "','readStatus':'" + read
				+ "','sendMsgtype':" + type + "}";
	}

	/**
	 * d3 is 40 days old and d4 belongs to user 2, so the history is expected to hold only d1 (2
	 * days old) and d2 (5 days old).
	 */
	private static final String PUSHES = "'pushes':["
			+ push("d1", 2, "车险即将到期", "0", 1, "1") + "," + push("d2", 5, "保养提醒", "1", 2, "1") + ","
			+ push("d3", 40, "冬季保养小贴士", "0", 0, "1") + "," + push("d4", 3, "别人的消息", "0", 0, "2") + "]";

	/** Home, 消息提醒, once the history has come. */
	private DataPushShowHistoryAct openHistory() throws Exception {
		// The history loads asynchronously, so the test waits until the adapter has rows.
		DataPushShowHistoryAct history = fromHome(login(PUSHES, null), "消息提醒", DataPushShowHistoryAct.class);
		waitFor(() -> history.adapter.getCount() > 0);
		return history;
	}

	private static String title(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row for each call.
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.datapush_item_tv_content_title);
	}

	@Test
	public void historyOfLast30DaysAndKeywordSearch() throws Exception {
		DataPushShowHistoryAct history = openHistory();
		ListView list = (ListView) history.findViewById(R.id.data_ls);
		// Two rows, d1 before d2, so the list is newest first and excludes both the old and the
		// foreign message.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("车险即将到期", title(list, 0));
		assertEquals("保养提醒", title(list, 1));
		ImageView icon = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imgv_left);
		// d1 is unread (readStatus "0") and shows the new-notification icon.
		assertEquals(R.drawable.new_notification, shadowOf(icon.getDrawable()).getCreatedFromResId());

		LoginSteps.type(history, R.id.et_history_search, "保养");
		history.findViewById(R.id.history_search_imgbtn).performClick();
		// d3's title also contains the keyword, but the result must still be one row, so the
		// search stays within the shown window.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("保养提醒", title(list, 0));
	}

	private NotificationDetailedAct openNotification(DataPushShowHistoryAct history, int position) {
		ListView list = (ListView) history.findViewById(R.id.data_ls);
		// No view is passed; the position also serves as the row id.
		list.performItemClick(null, position, position);
		NotificationDetailedAct detail = next(history, NotificationDetailedAct.class);
		waitFor(() -> text(detail, R.id.notification_detail_content).length() > 0);
		return detail;
	}

	/** Books from the notification and waits for the answer's toast. */
	private void book(NotificationDetailedAct detail, String answer) {
		detail.findViewById(R.id.oneKeyReservation).performClick();
		// The booking asks for confirmation first, and the toast only comes after the server
		// answers.
		confirm();
		waitFor(() -> answer.equals(toast()));
	}

	@Test
	public void readsNotificationMarksItReadAndBooksInsurance() throws Exception {
		NotificationDetailedAct detail = openNotification(openHistory(), 0);
		assertEquals("车险即将到期", text(detail, R.id.notification_detail_title));
		// The content is expected to start with two tab characters.
		assertEquals("\t\t车险即将到期的内容", text(detail, R.id.notification_detail_content));
		// Opening the notification alone must set d1's readStatus to "1" on the server.
		waitFor(() -> server.messages.pushes.get("d1").path("readStatus").asText().equals("1"));
		// the mark-read answer is handled before the booking reuses the screen's request
		waitFor(() -> String.valueOf(detail.notificationApi.getResult()).contains("true"));
		waitFor(() -> true);

		TextView button = (TextView) detail.findViewById(R.id.oneKeyReservation);
		assertEquals("一键预约保险", button.getText().toString());
		// d1 has sendMsgtype 1, so its button offers insurance and the booking lands in
		// insuranceAppoints.
		book(detail, "预约保险成功，请注意接听4S店电话！");
		assertEquals(1, server.insurance.insuranceAppoints.size());
		assertEquals("预约保险", server.insurance.insuranceAppoints.get(0).path("comments").asText());
	}

	/** The URL template and the action names stay apart, with or without a chosen server. */
	@Test
	public void chosenServerGetsContentAndMaintenanceBooking() throws Exception {
		DataPushShowHistoryAct history = openHistory();
		// Stores a chosen server in the same preferences the app reads: a URL template with host,
		// port and action slots, plus this server's address and port. The next request must still
		// reach the right action.
		history.getSharedPreferences("chooseserver_sp", Context.MODE_PRIVATE).edit()
				.putString("url", "http://%s:%s/androidserver/%s.action").putString("ip", "127.0.0.1")
				.putString("port", String.valueOf(server.port())).commit();
		// Row 1 is d2, with sendMsgtype 2, so its button books maintenance.
		NotificationDetailedAct detail = openNotification(history, 1);
		assertEquals("\t\t保养提醒的内容", text(detail, R.id.notification_detail_content));
		book(detail, "预约保养成功，请注意接听4S店电话！");
		assertEquals("预约保养", server.insurance.maintainAppoints.get(0).path("comments").asText());
		// A second booking on the same day is refused. The check below confirms that neither
		// booking became an insurance appointment.
		book(detail, "您今天已经预约了保养！");
		assertEquals(0, server.insurance.insuranceAppoints.size());
	}
}
