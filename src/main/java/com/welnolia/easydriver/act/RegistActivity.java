/*
 * Registers a new user. Local checks run on the form first; then a server must have been picked,
 * and only after both does RegistTask start on a new thread. The city comes back from
 * CityListActivity through onActivityResult. The server list is fetched on ServerListFetchThread
 * and offered in a picker dialog whose choice goes to RegistServerSelectListener. Validation
 * stores the trimmed user name, hashed password, mobile and city name in this activity's fields,
 * where later steps can read them.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.ServerInfoBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.Md5Util;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;

import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity {

	FormRequest registService;
	String[] serverNames;
	ServerInfoBean[] servers;

	private HytEditText userNameEdit;
	private HytEditText passwordEdit;
	private HytEditText mobileEdit;
	private HytEditText cityEdit;
	String userName;
	String password;
	String mobile;
	private String cityName;
	String cityId;
	TextView serverChooseView;

	private int cityRequestCode = 10;

	Handler handler = new RegistResultHandler(this);
	final int errorCode = -10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist);
		((TextView) findViewById(R.id.tv_name)).setText("注   册");

		userNameEdit = (HytEditText) findViewById(R.id.et_rg_userName);
		passwordEdit = (HytEditText) findViewById(R.id.et_rg_password);
		mobileEdit = (HytEditText) findViewById(R.id.et_rg_mobile);
		cityEdit = (HytEditText) findViewById(R.id.et_rg_city);

		bindViews();
	}

	/**
	 * 执行注册操作
	 */
	public void userRegist(View v) {
		// The server check reads the text of serverChooseView, so a blank or whitespace-only
		// choice blocks registration just like a failed field check.
		if (validateInput()) {
			if(serverChooseView.getText()==null || serverChooseView.getText().toString().trim().equals("")){
				SessionStore.showToast(activity, "请选择服务器！", Toast.LENGTH_LONG).show();
			}else{
				new Thread(new RegistTask(this)).start();
			}
		}
	}

	/**
	 * 注册前的本地校验，包含必填项检测和合法性校验
	 * @return 所有校验全部通过时返回true，否则返回false。
	 */
	private boolean validateInput() {
		// Checks the fields in screen order and stops at the first failure, showing a toast and
		// focusing that field. A null Editable fails silently with no toast.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(cityEdit.getWindowToken(), 0);

		if (userNameEdit.getText() == null) {
			return false;
		}

		userName = userNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			SessionStore.showToast(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			userNameEdit.requestFocus();
			return false;
		} 
		// Word characters only (letters, digits, underscore), at least one; the 50-character limit
		// is checked after the pattern.
		Pattern pattern = Pattern.compile("^[\\w]+$");
		if (!pattern.matcher(userName).matches()) {
			SessionStore.showToast(activity, "用户名只能以字母、数字、和下划线命名！",
					Toast.LENGTH_LONG).show();
			userNameEdit.requestFocus();
			return false;
		}
		if (userName.length() > 50) {
			SessionStore.showToast(activity, "用户名长度过长！", Toast.LENGTH_LONG).show();
			userNameEdit.requestFocus();
			return false;
		}

		if (passwordEdit.getText() == null) {
			return false;
		}
		password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			SessionStore.showToast(this, "请输入密码", Toast.LENGTH_SHORT).show();
			passwordEdit.requestFocus();
			return false;
		} 
		Pattern p = Pattern.compile("^[\\w]+$");
		if (!pattern.matcher(password).matches()) {
			SessionStore.showToast(activity, "密码只能填写字母、数字、和下划线！",
					Toast.LENGTH_LONG).show();
			passwordEdit.requestFocus();
			return false;
		}
		// Both limits apply to the trimmed text. Once this check passes, the password field holds
		// the MD5 hash, even if a later mobile or city check fails.
		if (password.length() < 6 || password.length() > 20) {
			SessionStore.showToast(this, "请输入6-20位长度的密码", Toast.LENGTH_SHORT).show();
			passwordEdit.requestFocus();
			return false;
		}

		// 密码MD5加密
		password = Md5Util.md5(password);

		if (mobileEdit.getText() == null) {
			return false;
		}
		mobile = mobileEdit.getText().toString().trim();
		if (TextUtils.isEmpty(mobile)) {
			SessionStore.showToast(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			mobileEdit.requestFocus();
			return false;
		} else {
			// 手机号合法性校验
			Pattern pattern2 = Pattern
					.compile("^((13[0-9])|(14[0-9])|(17[0-9])|(15[^4,\\D])|(18[0-9]))\\d{8}$");
			// Accepts exactly 11 digits whose first three are 13x, 14x, 17x, 18x, or 15 followed
			// by any digit except 4, so a number starting 154 is rejected. A rejected number is
			// also cleared from the field.
			if (!pattern2.matcher(mobile).matches()) {
				SessionStore.showToast(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				mobileEdit.setText("");
				mobileEdit.requestFocus();
				return false;
			}
		}

		if (cityEdit.getText() == null) {
			return false;
		}
		cityName = cityEdit.getText().toString().trim();
		if (TextUtils.isEmpty(cityName)) {
			SessionStore.showToast(this, "请点击选择城市", Toast.LENGTH_SHORT).show();
			cityEdit.requestFocus();
			return false;
		} 

		return true;
	}

	/**
	 * 打开选择城市界面
	 */
	public void selectCity(View v) {
		Intent cityListIntent = new Intent(this, CityListActivity.class);
		startActivityForResult(cityListIntent, cityRequestCode);
	}

	/**
	 * 执行选择城市回调
	 */
	@Override
	protected void onActivityResult(int rqCode, int resultCode, Intent data) {
		// Ignores both request and result codes. Any returned Intent replaces cityId, but the city
		// text changes only for a non-empty name.
		if (data != null) {
			String cname = data.getStringExtra("city");
			cityId = data.getStringExtra("cityid");
			if (cname != null && !"".equals(cname)) {
				cityEdit.setText(cname);
			}
		}
	}

	/**
	 * 打开选择服务器界面
	 */
	public void clickReigistryChooseServer(View v){
		requestServerList();
	}

	private void bindViews(){
		serverChooseView = (TextView)findViewById(R.id.registry_choose_server);
	}

	/**
	 * With a network, ServerConfig's server list is reset and the loading dialog is shown before
	 * ServerListFetchThread starts. showServerPicker later lists names in a dialog whose item
	 * clicks go to RegistServerSelectListener.
	 */
	public void requestServerList(){
		if (!NetworkUtil.checkNetworkAndPrompt(this)) {
			SessionStore.showToast(this, "当前网络不可用，请检测您的网络!", 500).show();
		} else {
			ServerConfig.resetServers();
			loadingDialog.show();
			new ServerListFetchThread(this).start();
		}
	}	

	Handler serverHandler = new RegistServerListHandler(this);

	public void showServerPicker(String[] servers){
		new AlertDialog.Builder(this).setTitle("请选择服务器").setItems(servers, new RegistServerSelectListener(this, servers)).show();
	}
}
