/*
 * Edits the two emergency phone numbers. Numbers passed in through the intent are shown, and the
 * save button checks the network and the number formats. It then shows the loading dialog and
 * starts a SaveEmergencyPhoneThread, whose result goes to PhoneSaveHandler. A number is accepted
 * if it is empty, matches a landline pattern in isValidPhoneFormat, or matches the mobile pattern
 * in isMobileNumber.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.view.HytEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTelephoneNumberAct extends BaseActivity {
	
	TextView titleView; // 标题栏
	Button rightButton;

	HytEditText phoneEdit1;
	HytEditText phoneEdit2;

	String userId;
	String phone1;
	String phone2;
	//请求工具类
	FormRequest requestHelper;
	//服务器连接
	String serverUrl = ServerConfig.backupActionUrl;
	String saveAction = "saveEmergencyPhone";
	//线程回调消息
	Handler handler = new PhoneSaveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_telephone_number);

		// 初始化顶部栏信息
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("\u8bbe\u7f6e\u5e38\u7528\u6551\u63f4\u7535\u8bdd");
		// 启用右侧按钮
		rightButton = (Button) findViewById(R.id.top_right_button);

		// 获取传递过来的电话号码
		Intent intent = getIntent();
		phone1 = intent.getStringExtra("phone1");
		phone2 = intent.getStringExtra("phone2");

		// 初始化电话文本框
		// 设置文本
		phoneEdit1 = (HytEditText) findViewById(R.id.call_number_hytet1);
		// Null or empty extras leave the field as laid out.
		if (phone1 != null && !phone1.equals("")) {
			phoneEdit1.setText(phone1);
		}
		phoneEdit2 = (HytEditText) findViewById(R.id.call_number_hytet2);
		if (phone2 != null && !phone2.equals("")) {
			phoneEdit2.setText(phone2);
		}

		// 加载用户信息
		userId = SessionStore.loadUserInfo(activity, null).getUserId();

		// 创建与后台交互工具类
		requestHelper = new FormRequest();
	}

	/*
	 * 点击右侧save按钮
	 */
	public void clickRight(View v) {
		// Checks run in order: network, then the first number, then the second. Only the first
		// failure is reported, and saving starts only when all checks pass.
		boolean a = false;
		String num1 = phoneEdit1.getText().toString().trim();
		String num2 = phoneEdit2.getText().toString().trim();

		a = NetworkUtil.isNetworkAvailable(activity);

		if (!a) {
			SessionStore.showToast(activity, "\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u68c0\u6d4b\u4f60\u5f53\u524d\u7684\u7f51\u7edc\u662f\u5426\u8fde\u63a5\uff01",
					Toast.LENGTH_LONG).show();
		} else if (!num1.equals("") && !isValidPhoneFormat(num1)
				&& !isMobileNumber(num1)) {
			SessionStore.showToast(this, "\u7b2c\u4e00\u6761\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e\uff01",
					Toast.LENGTH_LONG).show();
		} else if (!num2.equals("") && !isValidPhoneFormat(num2)
				&& !isMobileNumber(num2)) {
			SessionStore.showToast(this, "\u7b2c\u4e8c\u6761\u7535\u8bdd\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e\uff01",
					Toast.LENGTH_LONG).show();
		} else {
			// The dialog is shown here before the thread starts; it is not dismissed in this
			// class.
			loadingDialog.show();
			savePhones(num1, num2);
		}
	}

	/**
	 * 点击保存电话号码之后，开启线程进行上传
	 */
	private void savePhones(String phone1, String phone2) {
		SaveEmergencyPhoneThread thread = new SaveEmergencyPhoneThread(this,
				phone1, phone2);
		thread.start();
	}

	/**
	 * 验证电话号码是否合法
	 */
	public static boolean isValidPhoneFormat(String input) {
		// Each pattern allows an optional bracket around the leading group and an optional "-" or
		// space between groups. For example, "(010)12345678" matches the 3+4+4 pattern.
		Pattern pattern1 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
		Matcher matcher1 = pattern1.matcher(input);

		Pattern pattern2 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
		Matcher matcher2 = pattern2.matcher(input);

		Pattern pattern3 = Pattern
				.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})(\\d{4})$");
		Matcher matcher3 = pattern3.matcher(input);

		Pattern pattern4 = Pattern
				.compile("^\\(?(\\d{4})\\)?[- ]?(\\d{3})(\\d{4})$");
		Matcher matcher4 = pattern4.matcher(input);

		// Any 3 to 11 digits, optionally in brackets, also pass; for example, "110".
		Pattern pattern5 = Pattern.compile("^\\(?(\\d{3,11})\\)?$");
		Matcher matcher5 = pattern5.matcher(input);

		return matcher1.matches() || matcher2.matches() || matcher3.matches()
				|| matcher4.matches() || matcher5.matches();
	}

	public static boolean isMobileNumber(String mobiles) {
		// 11 digits starting 13x, 15x other than 154, or 180 or 185–189. For example,
		// "13812345678" matches and "15412345678" does not.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();
	}

}
