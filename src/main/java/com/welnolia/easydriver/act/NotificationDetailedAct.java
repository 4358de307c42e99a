/*
 * Shows the detail of one notice. onResume copies the title, url, id, send time, read status, task
 * id and message type from the intent, then starts a background load behind the loading dialog.
 * Results reach NotificationDetailHandler through the message codes below. markRead and
 * submitReservation start their own worker threads, and ClickReservation asks for confirmation
 * before its confirm listener acts.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.consts.ServerConfig;

/**
 * 通知通告信息详情.
 */
public class NotificationDetailedAct extends BaseActivity{
	
	private TextView titleBar;
	FormRequest notificationApi;

	String title;
	String url;
	/**
	 * queryUrlKey starts as the same string as fetchAction, and readParamKey and detailIdKey reuse
	 * other ServerConfig constants.
	 */
	String fetchAction = ServerConfig.backupActionUrl;
	String queryUrlKey = fetchAction;
	String queryContentKey = "queryContent";
	String updateReadKey = "updateRead";
	String readParamKey = ServerConfig.addMaintainAppointAction;
	String detailId;
	String detailIdKey = ServerConfig.addInsuranceAppointAction;
	String sendTime;
	String readStatus;
	int sendMsgType;
	String taskId;
	
	/**
	 * The other codes are offsets from 3: detail fail is 273, read ok 274, read fail 275 and
	 * reservation 276, so none of them equals msgDetailOk.
	 */
	private final int msgDetailOk = 3;
	int status = 0;
	private final int msgDetailFail = msgDetailOk + 270;
	private final int msgReadOk =  msgDetailOk + 271;
	private final int msgReadFail = msgDetailOk + 272;
	private final int msgReservation = msgDetailOk + 273;
	String detailContent;
	
	TextView urlView;
	TextView titleView;
	TextView contentView;
	TextView sendTimeView;
	Button reservationButton;

	Handler handler = new NotificationDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.notification_detail);
		status = 0;
		notificationApi = new FormRequest();

		titleBar = (TextView) findViewById(R.id.tv_name);
		titleBar.setText("详细信息");

		titleView = (TextView) findViewById(R.id.notification_detail_title);
		contentView = (TextView) findViewById(R.id.notification_detail_content);
		urlView = (TextView) findViewById(R.id.notification_detail_url);
		sendTimeView = (TextView) findViewById(R.id.notification_detail_sendtime);
		reservationButton = (Button) findViewById(R.id.oneKeyReservation);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// The extras are read in onResume rather than onCreate, so every return to the screen
		// loads the detail again. A missing sendMsgtype becomes -1 and a missing string extra
		// becomes null.
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		detailId = intent.getStringExtra("detailId");
		sendTime = intent.getStringExtra("sendTime");
		readStatus = intent.getStringExtra("readStatus");
		taskId=intent.getStringExtra("taskid");
		sendMsgType = intent.getIntExtra("sendMsgtype", -1);
		loadDetail();
	}

	private void loadDetail() {
		// The dialog is shown before the thread starts, so it is already up when a result can
		// reach the handler.
		loadingDialog.show();
		new LoadNotificationDetailThread(this).start();
	}

	final void markRead() {
		new MarkReadThread(this).start();
	}

	public void ClickReservation(View v) {
		// The question repeats the button's current label, so a label X gives "你确定要X吗？" with a
		// line break before and after it.
		String message = "\n你确定要" + reservationButton.getText() + "吗？\n";
		final Dialog dialog = new Dialog(activity,
				R.style.custom_dialog);
		View view = LayoutInflater.from(activity).inflate(
				R.layout.ed_dialog, null);
		Button button = (Button) view.findViewById(R.id.dialog_bt);
		button.setOnClickListener(new ReserveConfirmListener(this, dialog));
		Button btnCancle = (Button) view.findViewById(R.id.dialog_bt_cancle);
		// The cancel button is made visible here so the shared dialog layout shows both buttons,
		// and each listener receives this dialog.
		btnCancle.setVisibility(View.VISIBLE);
		btnCancle.setOnClickListener(
				new NotificationReserveCancelListener(this, dialog));
		TextView tvContent = (TextView) view.findViewById(R.id.dialog_content);
		tvContent.setText(message);
		tvContent.setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.setContentView(view);
		dialog.show();
	}

	/**
	 * Shows the loading dialog and submits the reservation on a background thread.*/
	final void submitReservation(String reserTitle, String taskId) {
		loadingDialog.show();
		new ReserveNotificationThread(this, reserTitle, taskId).start();
	}
}
