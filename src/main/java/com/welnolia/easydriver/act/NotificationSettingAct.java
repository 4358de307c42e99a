/*
 * Lets the user switch push messages and their ring on or off, and clear all pushed messages. Both
 * switch states are kept in the "notification_setting_sp" preferences, and onCreate restores them
 * before the listeners are attached. saveAccept and saveRing each write one flag and then apply it
 * to the Baidu push service. RemoveAll asks for confirmation in a dialog built by
 * showConfirmDialog, and syncSettings starts a deletion thread.
 */
package com.welnolia.easydriver.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.push.PushUtils;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;

@SuppressLint("NewApi")
public class NotificationSettingAct extends BaseActivity {

	TextView titleView;
	Switch acceptSwitch;
	Switch ringSwitch;
	String settingKey = ServerConfig.backupActionUrl;
	String settingValue = ServerConfig.delAllMsgByUseridAction;

	FormRequest dataManager;

	/**
	 * Created together with the activity object, so it already exists before onCreate runs.
	 */
	Handler handler = new NotificationSettingHandler(this);
	StatisticalModel activityHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_setting_act);
		activityHelper = new StatisticalModel(this);

		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("消息设置");
		acceptSwitch = (Switch) findViewById(R.id.switch1);
		ringSwitch = (Switch) findViewById(R.id.switch2);

		// Both switches default to on when nothing is stored. Listeners are attached after
		// setChecked, so restoring the state does not fire them.
		SharedPreferences sp = getSharedPreferences("notification_setting_sp", 0);
		boolean isAccept = sp.getBoolean("isAccept", true);
		boolean isRing = sp.getBoolean("isRing", true);
		acceptSwitch.setChecked(isAccept);
		ringSwitch.setChecked(isRing);
		acceptSwitch.setOnCheckedChangeListener(new NotifyCheckedListener(this));
		ringSwitch.setOnCheckedChangeListener(new NotifyToggleListener(this));

		dataManager = new FormRequest();
	}

	/**
	 * commit writes synchronously, so the flag is stored before the push service is started or
	 * stopped. Starting passes the api_key value that PushUtils reads from the app's metadata.
	 */
	void saveAccept(boolean isAccept) {
		SharedPreferences sp = getSharedPreferences("notification_setting_sp", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isAccept", isAccept);
		editor.commit();

		if (isAccept) {
			PushManager.startWork(getApplicationContext(), 0, 
					PushUtils.getMetaData(this, "api_key"));
		} else {
			PushManager.stopWork(activity);
		}
	}

	/**
	 * Stores the ring flag the same way as saveAccept. With ringing on, the no-disturb start and
	 * end are both set to 00:00.
	 */
	final void saveRing(boolean isRing) {
		SharedPreferences sp = getSharedPreferences("notification_setting_sp", 0);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isRing", isRing);
		editor.commit();

		// 关闭铃声时设置全天免打扰
		if (isRing) {
			PushManager.setNoDisturbMode(activity, 0, 0, 0, 0);
		} else {
			PushManager.setNoDisturbMode(activity, 0, 0, 23, 59);
		}
	}

	final void syncSettings() {
		new DeleteNotificationsThread(this).start();
	}

	/**
	 * Public with a View parameter, so a layout can bind it as a click handler. Until
	 * DataPushShowHistoryAct has set its static hasLoaded flag, only a toast appears and no dialog
	 * is opened.
	 */
	public void RemoveAll(View view) {
		if (!DataPushShowHistoryAct.hasLoaded) {
			SessionStore.showToast(activity, "暂时没有消息！", Toast.LENGTH_LONG).show();
			return;
		}
		// The confirm listener is built before the dialog exists. The one-element array lets that
		// listener reach the dialog stored in slot 0 once showConfirmDialog returns.
		final Dialog cleanAllPushedMessageDialog[] = new Dialog[1];

		cleanAllPushedMessageDialog[0] = showConfirmDialog("\n确定要清除所有消息吗？\n", 
				new ConfirmSettingListener(this, cleanAllPushedMessageDialog));
	}

	/**
	 * The cancel button is forced visible and gets its own listener, which holds this dialog; only
	 * the confirm action comes from the caller. The dialog is already on screen when it is
	 * returned.
	 */
	private Dialog showConfirmDialog(String msg, View.OnClickListener listener) {
		Dialog dialog = new Dialog(activity, R.style.custom_dialog);
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);
		Button confirmButton = (Button) dialogView.findViewById(R.id.dialog_bt);
		confirmButton.setOnClickListener(listener);
		Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_bt_cancle);
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setOnClickListener(new ClearMessagesCancelListener(this, dialog));
		TextView msgView = (TextView) dialogView.findViewById(R.id.dialog_content);
		msgView.setText(msg);
		msgView.setGravity(Gravity.CENTER_HORIZONTAL);
		dialog.setContentView(dialogView);
		dialog.show();
		return dialog;
	}
}
