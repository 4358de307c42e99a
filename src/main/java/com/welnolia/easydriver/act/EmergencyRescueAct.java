/*
 * Shows the user's two emergency phone numbers, dials either one on tap, and opens an edit screen
 * for them. Each onResume blanks both numbers and, with a network, shows loadingDialog and starts
 * LoadPhoneListThread to fetch them again. This way numbers changed on the edit screen appear on
 * return. callPhone picks the number by the id of the tapped row.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;

public class EmergencyRescueAct extends BaseActivity {
	TextView titleView;
	TextView telephone1View;
	TextView telephone2View;
	// 请求对象
	FormRequest requestHelper;
	String userId;

	// 服务器根路径
	String serverUrl = ServerConfig.backupActionUrl;

	// 查看用户紧急电话号action
	String viewAction = "viewEmergencyPhone";
	String phoneData;
	int status;
	Handler handler = new PhoneListHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emergency_rescue);
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("紧急救援");
		telephone1View = (TextView) findViewById(R.id.edit_telephone_number_tv1);
		telephone2View = (TextView) findViewById(R.id.edit_telephone_number_tv2);
		requestHelper = new FormRequest();
		// loadUserInfo gets a null second argument, and the id is read once per creation.
		userId = SessionStore.loadUserInfo(activity, null).getUserId();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing first means a skipped or failed fetch leaves both fields empty, which callPhone
		// treats as no number.
		telephone1View.setText("");
		telephone2View.setText("");
		fetchEmergencyPhones();
	}

	private void fetchEmergencyPhones() {
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(activity,
					"当前网络不可用，请检测你当前的网络是否连接！", Toast.LENGTH_LONG).show();
		} else {
			loadingDialog.show();
			(new LoadPhoneListThread(EmergencyRescueAct.this)).start();
		}
	}

	/** 右上角的按钮点击事件 */
	public void clickRight(View v) {
	}

	public void editTelephoneNumber(View v) {
		// While debugEnabled is set, the user counts as a guest and editing is refused with a
		// message.
		if (ServerConfig.debugEnabled) {
			showMessageDialog("对不起，游客身份无法进行编辑操作，请前往注册界面进行注册！");
		} else {
			Intent intent = new Intent(this, EditTelephoneNumberAct.class);
			// The current numbers go to the edit screen as the extras phone1 and phone2, passed as
			// CharSequences from getText().
			intent.putExtra("phone1", telephone1View.getText());
			intent.putExtra("phone2", telephone2View.getText());
			startActivity(intent);
		}
	}

	public void callPhone(View v) {
		Intent intent = new Intent();
		String number = "";
		// Only the two call rows set a number. Any other view leaves it empty and gets the toast.
		switch (v.getId()) {
		case R.id.first_call_ll:
			number = telephone1View.getText().toString().trim();
			break;
		case R.id.second_call_ll:
			number = telephone2View.getText().toString().trim();
			break;
		}

		if (!number.equals("")) {
			StatisticalModel m = new StatisticalModel(this);
			// A usage record is sent each time a number is dialled, before the call starts.
			m.sendFunctionRecord("1152100001");
			intent.setData(Uri.parse("tel:" + number));
			// ACTION_CALL dials at once, without the dialer confirmation that ACTION_DIAL shows,
			// and needs the CALL_PHONE permission.
			intent.setAction(Intent.ACTION_CALL);
			startActivity(intent);
		} else
			SessionStore.showToast(activity, "目前没有电话号码，请点击进行编辑电话号码！",
					Toast.LENGTH_LONG).show();
	}
}
