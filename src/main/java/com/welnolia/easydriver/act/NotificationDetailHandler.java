/*
 * Handles every reply for the notification detail screen on the UI thread. Code 1 is split by
 * arg1: 276 fills the title, time, content, reservation button and link, then calls markRead for
 * an unread item, while 275 turns the reservation "ret" code into a toast. Codes 273 and 274 drive
 * a mark-read retry counter kept in activity.status, and -1 shows a generic failure toast.
 * Response bodies are read from activity.notificationApi, which must still hold the reply the
 * message refers to.
 */
package com.welnolia.easydriver.act;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.welnolia.easydriver.bean.DataPushContentBean;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.request.SessionStore;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationDetailHandler extends Handler {
	final NotificationDetailedAct activity;

	NotificationDetailHandler(NotificationDetailedAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Closed before dispatch, so every message, mark-read replies included, dismisses the
		// dialog.
		activity.loadingDialog.dismiss();
		String json, ret;
		switch (msg.what) {
		case 1:
			json = activity.notificationApi.getResult();
			// 276: notification detail loaded
			if (msg.arg1 == 276) {
				// Starts empty so a missing or malformed body still hands fromJson a non-null
				// string; the detail's content arrives as a JSON string inside "ret".
				ret = "";

				try {
					JSONObject tmp = new JSONObject(json);
					ret = tmp.getString("ret");
				} catch (Exception e) {
					e.printStackTrace();
				}
				DataPushContentBean content = JsonMapper.fromJson(ret,
						DataPushContentBean.class);
				if (content == null) {
					SessionStore.showToast(activity.activity, "数据请求失败,请稍候重试！",
							Toast.LENGTH_LONG).show();
					return;
				}
				activity.detailContent = content.getContent();
				activity.titleView.setText(activity.title);
				activity.sendTimeView.setText(activity.sendTime);
				activity.contentView.setText("\t\t" + activity.detailContent);
				// sendMsgType picks the button: 0 hides it, 1 offers an insurance reservation, and
				// 2 offers a maintenance one. Any other value leaves the button as it was.
				switch (activity.sendMsgType) {
				case 0:
					activity.reservationButton.setVisibility(View.GONE);
					break;
				case 1:
					activity.reservationButton.setText("一键预约保险");
					activity.reservationButton.setVisibility(View.VISIBLE);
					break;
				case 2:
					activity.reservationButton.setText("一键预约保养");
					activity.reservationButton.setVisibility(View.VISIBLE);
					break;
				}
				// The link row is set only for a non-blank url, which is trimmed and stored back;
				// for example, a url of only spaces trims to "" and leaves urlView unchanged.
				if (activity.url != null) {
					activity.url = activity.url.trim();
					if (!activity.url.equals("")) {
						activity.urlView
								.setText(Html
										.fromHtml("\t点击查看连接：<a href=\""
												+ activity.url
												+ "\">"
												+ activity.url + "</a>"));
						// LinkMovementMethod makes the anchor built by Html.fromHtml respond to
						// taps.
						activity.urlView
								.setMovementMethod(LinkMovementMethod
										.getInstance());
					}
				}
				// Only items with read status "0" are marked, and readStatus must not be null
				// here.
				if (activity.readStatus.equals("0")) {
					activity.markRead();
				}

			}
			// 275: reservation submitted
			if (msg.arg1 == 275) {
				// Stays 0 when parsing fails, which matches no case, so no toast is shown.
				int result = 0;
				try {
					result = new JSONObject(json).getInt("ret");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// From the toasts: -39 means this kind of reservation was already made today, 1
				// means success and -1 means failure. sendMsgType 1 picks the insurance wording
				// and any other type picks the maintenance wording.
				switch (result) {
				case -39:
					if (activity.sendMsgType == 1) {
						SessionStore.showToast(activity.activity,
								"您今天已经预约了保险！", Toast.LENGTH_LONG).show();
					} else {
						SessionStore.showToast(activity.activity,
								"您今天已经预约了保养！", Toast.LENGTH_LONG).show();
					}
					break;
				case 1:
					if (activity.sendMsgType == 1) {
						SessionStore.showToast(activity.activity,
								"预约保险成功，请注意接听4S店电话！", Toast.LENGTH_LONG).show();
					} else {
						SessionStore.showToast(activity.activity,
								"预约保养成功，请注意接听4S店电话！", Toast.LENGTH_LONG).show();
					}
					break;
				case -1:
					SessionStore.showToast(activity.activity,
							"预约失败，请稍后重试！", Toast.LENGTH_LONG).show();
					break;
				}

			}
			break;
		// mark-as-read request succeeded
		case 273:
			json = activity.notificationApi.getResult();
			try {
				JSONObject tmp = new JSONObject(json);
				// A true ret resets the failure counter; false counts as a failed attempt.
				Boolean result = tmp.getBoolean("ret");
				if (result) {
					activity.status = 0;
				} else {
					// status counts failures since the last success, and markRead is retried while
					// it is at most 3. Starting from 0, failures bring it to 1, 2 and 3 with a
					// retry each, and the fourth failure makes it 4 and stops retrying.
					activity.status++;
					if (activity.status <= 3) {
						activity.markRead();
					}
				}
			} catch (JSONException e1) {
				// A malformed body is only logged; it neither resets the counter nor retries.
				e1.printStackTrace();
			}
			break;
		// mark-as-read request failed
		case 274:
			// Shares the counter with a false reply, so request failures and refusals count toward
			// the same limit.
			activity.status++;
			if (activity.status <= 3) {
				activity.markRead();
			}
			break;
		case -1:
			SessionStore.showToast(activity.activity, "数据请求失败,请稍候重试！",
					Toast.LENGTH_LONG).show();
			break;
		}
	}
}
