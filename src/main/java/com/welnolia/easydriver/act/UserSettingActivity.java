/*
 * Lets a logged-in user change four profile fields (city, username, password and phone) from one
 * screen. onCreate fills the fields from the stored UserInfo, and each change method validates its
 * own input against that stored copy before calling sendUpdate. sendUpdate starts a
 * UserUpdateThread that gets the new value and a fixed task id per field. The city is the only
 * field not typed directly: onActivityResult fills cityId and the label, which changeCity then
 * reads.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BProvince;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.network.Md5Util;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.UserModel;
import com.welnolia.easydriver.view.HytEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserSettingActivity extends BaseActivity {

	private HytEditText userNameEdit;
	TextView cityView;
	HytEditText oldPassEdit;
	private HytEditText newPassEdit;
	private HytEditText rePassEdit;
	private HytEditText phoneEdit;
	private RelativeLayout settingLayout;
	SimpleAdapter adapter;
	Spinner spinner;
	String phone;
	String extraText;
	/**
	 * Copy of cityId taken at the moment a city update is sent.
	 */
	String pendingCityId;
	String encryptedPass;
	String userName;
	Dialog dialog;
	/**
	 * Stays empty until onActivityResult supplies a "cityid" extra; changeCity sends nothing while
	 * it is empty.
	 */
	private String cityId = "";
	List<BProvince> provinces = new ArrayList<BProvince>();
	UserModel userTask = null;
	Handler handler = new UserSettingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_setting_view);
		((TextView) findViewById(R.id.tv_name)).setText("用户设置");
		userNameEdit = (HytEditText) findViewById(R.id.userNameText);
		cityView = (TextView) findViewById(R.id.cityText);

		oldPassEdit = (HytEditText) findViewById(R.id.oldPassEdit);
		newPassEdit = (HytEditText) findViewById(R.id.newPassEdit);
		rePassEdit = (HytEditText) findViewById(R.id.rePassEdit);
		phoneEdit = (HytEditText) findViewById(R.id.phoneEdit);

		// loadUserInfo may return null here, so the fields are only filled when a stored user
		// exists.
		UserInfo userInfo = SessionStore.loadUserInfo(activity, null);
		if (userInfo != null) {
			cityView.setText(userInfo.getCity());
			userNameEdit.setText(userInfo.getUsername());
			phoneEdit.setText(userInfo.getMobile());
		}

		settingLayout = (RelativeLayout) findViewById(R.id.rl_user_setting);

		settingLayout.setOnClickListener(new CityPickClickListener(this));
	}
	public void changeCity(View view) {
		UserInfo userInfo = SessionStore.loadUserInfo(activity, null);
		// A change is detected by comparing the stored city name with the label text, not by
		// cityId.
		if (userInfo.getCity().equals(cityView.getText().toString())) {

			SessionStore.showToast(activity, "没有任何修改", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// If the label differs but no cityId has arrived, the method returns without a message.
		if (!TextUtils.isEmpty(cityId)) {
			pendingCityId = cityId;
			sendUpdate("",cityId,5241);
		}

	}

	/**
	 * The second argument carries the new value (city id, hashed password or phone), the first
	 * carries only a new username, and each call starts a fresh thread.
	 */
	private void sendUpdate(String userName, String user, int taskId) {
		UserUpdateThread userUpdate = new UserUpdateThread(this, taskId, user,
				userName);
		userUpdate.start();
	}

	public void changeUserName(View view) {

		// Trimmed before comparing, so " bob " counts as unchanged from "bob".
		this.userName = userNameEdit.getText().toString().trim();

		UserInfo userInfo = SessionStore.loadUserInfo(activity, null);
		if (userInfo.getUsername().equals(userName)) {
			SessionStore.showToast(this, "没有任何修改", Toast.LENGTH_LONG)
					.show();
			return;
		}
		// In Java, \w is ASCII letters, digits and underscore, and + rejects an empty name; "a-b"
		// fails here.
		String pass = "^[\\w]+$";

		Pattern p = Pattern.compile(pass);
		Matcher matcher = p.matcher(userName);
		if (!matcher.matches()) {
			SessionStore.showToast(activity, "用户名只能以字母、数字、和下划线命名！",
					Toast.LENGTH_LONG).show();
			userNameEdit.requestFocus();
			return;
		} else if (userName.length() > 50) {
			SessionStore.showToast(activity, "用户名长度过长！", Toast.LENGTH_LONG)
					.show();
			userNameEdit.requestFocus();
			return;
		} else {
			sendUpdate(userName,"",5220);
		}

	}

	public void changePass(View view) {
		if (validatePassword()) {
			encryptedPass = newPassEdit.getText().toString();
			// Only the MD5 hash of the new password is sent; the old password is checked locally,
			// not sent.
			encryptedPass = Md5Util.md5(encryptedPass);
			sendUpdate("",encryptedPass,5239);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// cityId is replaced from the extra on any result with data, while the label changes only
		// when a non-empty name came back.
		if (data != null) {
			String name = data.getStringExtra("city");
			cityId = data.getStringExtra("cityid");
			if (name != null && !"".equals(name)) {
				cityView.setText(name);
			}
		}
	};
	public void changePhone(View view) {
		if (phoneEdit.getText() != null) {
			this.phone = phoneEdit.getText().toString().trim();
		} else {
			return;
		}

		// Eleven digits in all: prefix 13, 14, 17 or 18 with any digit, or 15 with any digit but
		// 4, then eight digits; 15812345678 passes, 15412345678 fails.
		String phonePartern = "^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$";

		Pattern phoneP = Pattern.compile(phonePartern);
		Matcher matcherPhone = phoneP.matcher(phone);
		if (!matcherPhone.matches()) {// 判断手机号是否正确
			SessionStore.showToast(this, "请输入正确的手机号码", Toast.LENGTH_SHORT)
					.show();
			// An invalid number clears the field so the user retypes it.
			phoneEdit.setText("");
			phoneEdit.requestFocus();
			return;
		}
		// The stored number is compared only after the format check.
		String mobile = SessionStore.loadUserInfo(activity, null).getMobile();
		if (mobile != null && mobile.equals(phone)) {
			SessionStore.showToast(activity, "没有任何修改", Toast.LENGTH_SHORT)
					.show();
			return;

		}
		sendUpdate("",phone,5240);

	}

	/**
	 * 验证密码
	 */
	private boolean validatePassword() {
		// Checks run in order: old password non-empty, new password non-empty and different from
		// the old, repeat non-empty, new password matches \w+, length 6 to 20, and repeat equal to
		// new. Only the first failure is reported.
		if (oldPassEdit.getText() != null) {
			String oldPass = oldPassEdit.getText().toString().trim();
			if (TextUtils.isEmpty(oldPass)) {
				SessionStore.showToast(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
				oldPassEdit.requestFocus();
			} else if (newPassEdit.getText() != null) {
				String newPass = newPassEdit.getText().toString().trim();
				if (TextUtils.isEmpty(newPass)) {
					SessionStore.showToast(this, "请输入新密码", Toast.LENGTH_SHORT)
							.show();
					newPassEdit.requestFocus();
				} else if (oldPass.equals(newPass)) {
					SessionStore.showToast(this, "新旧密码不能相同 ！",
							Toast.LENGTH_SHORT).show();
				} else if (rePassEdit.getText() != null) {
					String rePass = rePassEdit.getText().toString().trim();
					if (TextUtils.isEmpty(rePass)) {
						SessionStore.showToast(this, "请再次输入密码",
								Toast.LENGTH_SHORT).show();
						rePassEdit.requestFocus();
					} else {
						String pass = "^[\\w]+$";

						Pattern p = Pattern.compile(pass);
						Matcher matcher = p.matcher(newPass);
						if (!matcher.matches()) {
							SessionStore.showToast(activity, "密码只能填写字母、数字、和下划线！",
									Toast.LENGTH_LONG).show();
							newPassEdit.requestFocus();
							return false;
						} else if (newPass.length() >= 6
								&& newPass.length() <= 20) {
							if (!rePass.equals(newPass)) {
								SessionStore.showToast(this, "两次密码输入不一致,请重新输入",
										Toast.LENGTH_SHORT).show();
							} else {
								return true;
							}

						} else {
							SessionStore
									.showToast(this, "请输入6-20位长度的密码",
											Toast.LENGTH_SHORT).show();
							newPassEdit.requestFocus();
						}

					}

				}
			}
		}

		// Every failure branch that does not return early ends here.
		return false;
	}
}
