/*
 * Login screen for account login and guest login against a server picked from a list. onCreate
 * runs initServerViews and then loadLoginState, which restores the last user name, the guest flag
 * and the chosen server. If a saved session exists, it goes straight to MainActivity. Both login
 * buttons show the loading dialog and call startLogin, which checks the input and network and
 * starts an update check thread. handleVersionMessage then either forces an update or continues to
 * loginWithServer or loginAsDefault, each starting its own thread. ServerConfig.debugEnabled is
 * the guest-mode flag shared by all these steps.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.ServerInfoBean;
import com.welnolia.easydriver.bean.VersionInfo;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.Md5Util;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.network.UpdateHelper;
import com.welnolia.easydriver.network.UpdateManager;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;

/**
 * 登录界面
 */
public class LoginAct extends BaseActivity {

	/**
	 * 用户名
	 */
	private HytEditText userNameEdit;

	/**
	 * 密码
	 */
	private HytEditText passwordEdit;

	String userName;
	String password;

	/**
	 * 	服务列表
	 */
	String[] serverNames;
	TextView serverNameView;
	ServerInfoBean[] servers;

	// 请求
	FormRequest apiClient;

	// 验证是否有登录中
	boolean loginPending = false;

	// 请求码
	private final int requestCodeA = 276;
	private final int requestCodeB = 277;

	/**
	 * 服务器本地记录
	 */
	SharedPreferences chooseServerPrefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);

		this.loginPending = false;

		// The order matters: loadLoginState reads chooseServerPrefs and serverNameView, and
		// initServerViews sets both.
		this.initServerViews();
		loadLoginState();
	}

	public void loadLoginState() {
		SharedPreferences spf = this.getSharedPreferences("login_sp", Context.MODE_PRIVATE);
		SharedPreferences guestSpf = this.getSharedPreferences("guest_sp", Context.MODE_PRIVATE);
		// The guest flag lasts across restarts through guest_sp, and below it decides whether the
		// saved server is restored.
		ServerConfig.debugEnabled = guestSpf.getBoolean("isGuestLogin", false);
		passwordEdit = (HytEditText) this.findViewById(R.id.et_password);
		userNameEdit = (HytEditText) this.findViewById(R.id.et_userName);
		String userName = spf.getString("login_success_username", null);
		// A missing saved name, or one that is blank after trimming, leaves the field empty.
		if (userName == null || userName.trim().equals("")) {
			userNameEdit.setText("");
		} else {
			userNameEdit.setText(userName);
		}

		// 登录时服务器默认选择最后一次选择的服务器
		ServerConfig.resetServers();
		if (!ServerConfig.debugEnabled) {
			if (chooseServerPrefs.getBoolean("isLogin", false)) {
				ServerConfig.setServers(chooseServerPrefs.getString("ip", null),
						chooseServerPrefs.getString("port", null), chooseServerPrefs.getString("url", null));
				serverNameView.setText(chooseServerPrefs.getString("servername", ""));
			} else {
				// With an empty server name, onClickLogin refuses to log in until a server is
				// chosen.
				serverNameView.setText("");
			}
		}

		// 设置登录界面下划线
		((TextView) findViewById(R.id.tv_login_regist)).setText(Html.fromHtml("<u>注册</u>"));

		((TextView) findViewById(R.id.login_find_back_pass_tv)).setText(Html.fromHtml("<u>忘记密码</u>"));

		// 设置是否需要登录
		UserInfo isLogin = SessionStore.loadUserInfo(this, "");
		// Stored user info means a session already exists. goToMain also finishes this activity,
		// so pressing back does not return to the login screen.
		if (isLogin != null) {
			this.goToMain();
		}
	}

	/**
	 * 登录
	 * 
	 * @param v
	 */
	public void onClickLogin(View v) {

		SharedPreferences spf = this.getSharedPreferences("guest_sp", Context.MODE_PRIVATE);

		// A null or blank server name stops login with a toast, and no flags or prefs are changed.
		if ((serverNameView.getText() == null || serverNameView.getText().toString().trim().equals(""))) {
			SessionStore.showToast(activity, "请选择服务器", Toast.LENGTH_LONG).show();
		} else {
			if (!ServerConfig.debugEnabled) {
				// The saved server is applied again here, because requestServerList or
				// loginAsDefault may have reset the config since the screen loaded.
				ServerConfig.setServers(chooseServerPrefs.getString("ip", null),
						chooseServerPrefs.getString("port", null), chooseServerPrefs.getString("url", null));
			}
			// A normal login always leaves guest mode, both in memory and in guest_sp, before the
			// shared login path starts.
			ServerConfig.debugEnabled = false;

			SharedPreferences.Editor editor = spf.edit();
			editor.putBoolean("isGuestLogin", false);
			editor.commit();
			showLoginWait();
		}

	}

	final void loginWithServer() {
		// 检测网络连接
		if (NetworkUtil.checkNetworkAndPrompt(activity)) {
			// 检验输入
			if (this.validateInput()) {
				LoginThread thread = new LoginThread(this);
				thread.start();
			}
		}
	}

	/**
	 * 验证输入
	 */
	private boolean validateInput() {
		// flag stays false unless both fields pass, so a null getText returns false without a
		// toast.
		boolean flag = false;
		/**
		 * 用户名
		 */
		if (userNameEdit.getText() != null) {
			userName = userNameEdit.getText().toString().trim();
			// 判断用户名输入是否为空
			if (TextUtils.isEmpty(userName)) {
				SessionStore.showToast(this, "请输入用户名", Toast.LENGTH_SHORT).show();
				userNameEdit.requestFocus();
			} else {
				/**
				 * 密码
				 */
				if (passwordEdit.getText() != null) {
					password = passwordEdit.getText().toString().trim();
					// password ends up holding the MD5 digest from Md5Util, and that is what the
					// login thread gets.
					password = Md5Util.md5(password);
					if (TextUtils.isEmpty(password)) {
						SessionStore.showToast(this, "请输入密码", Toast.LENGTH_SHORT).show();
						passwordEdit.requestFocus();
					} else {
						flag = true;
					}
				}
			}
		}
		return flag;
	}

	/**
	 * 进入主界面
	 */
	final void goToMain() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 忘记密码
	 * 
	 * @param view
	 */
	public void clickFindBackPass(View view) {
		startActivity(new Intent(this, FindBackPassOneAct.class));
	}

	/**
	 * 注册
	 * 
	 * @param view
	 */
	public void clickRegist(View view) {
		startActivity(new Intent(this, RegistActivity.class));
	}

	public void clickGuestLogin(View view) {
		SharedPreferences spf = this.getSharedPreferences("guest_sp", Context.MODE_PRIVATE);
		// Guest login sets the flag both in memory and in guest_sp before the shared path, so
		// startLogin skips input checks.
		ServerConfig.debugEnabled = true;
		SharedPreferences.Editor editor = spf.edit();
		editor.putBoolean("isGuestLogin", true);
		editor.commit();
		showLoginWait();
	}

	final void loginAsDefault() {
		// A guest login always uses the reset server config and a fixed password, which is hashed
		// by Md5Util before QuickLoginThread gets it.
		ServerConfig.resetServers();
		String pwd = "123456";
		pwd = Md5Util.md5(pwd);
		if (NetworkUtil.checkNetworkAndPrompt(activity)) {
			QuickLoginThread thread = new QuickLoginThread(this, pwd);
			thread.start();
		}
	}

	/**
	 * 登录读取数据
	 */
	private void showLoginWait() {
		loadingDialog.show();
		// The cancel listener is attached each time the dialog is shown and is given this
		// activity.
		loadingDialog.setOnCancelListener(new LoginCancelListener(this));
		startLogin();
	}

	/**
	 * 更新检测
	 */
	Handler versionHandler = new LoginResultHandler(this);

	// 登录验证结果处理
	Handler loginHandler = new LoginUpdateHandler(this);

	/**
	 * Handles the update check result; msg.obj is either a VersionInfo or null.
	 */
	void handleVersionMessage(Message msg) {

		SharedPreferences appSp = this.getSharedPreferences("easyDriver_sp", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appSp.edit();
		VersionInfo versionInfo = (VersionInfo) msg.obj;
		// Null means there is no version info. Stored update text is cleared only when both the
		// URL and the message are non-empty, and then login goes on by mode.
		if (versionInfo == null) {
			String tempURL = appSp.getString("update_url", "");
			String updateMsg = appSp.getString("update_message", "");
			if (!"".equals(updateMsg) && !"".equals(tempURL)) {
				editor.putString("update_url", "");
				editor.putString("update_message", "");
				editor.commit();
			}
			// 是否游客登录
			if (ServerConfig.debugEnabled) {
				loginAsDefault();
			} else {
				loginWithServer();
			}
			return;
		} else {
			String oldVersion = UpdateHelper.getVersionName(activity);
			String url = versionInfo.getUrl();
			String updateMsg = versionInfo.getUpdateMsg();
			// 强制更新
			int result = this.compareVersions(oldVersion, versionInfo.getMinCanUseVersion());
			if (result < 0) {
				SessionStore.showToast(activity, "当前版本太低，正在为您更新最新版本,请耐心等候！", Toast.LENGTH_LONG).show();
				update();
				loadingDialog.dismiss();
			} else if (ServerConfig.debugEnabled) {// 是否为游客登录
				loginAsDefault();
			} else {
				loginWithServer();
			}

		}
	}

	public void update(String url) {
		// Builds an http URL from the backup host, port and the given path, then hands it to a
		// VIEW intent.
		String updateUrl = "http://" + ServerConfig.backupHost + ":" + ServerConfig.backupPort + url;
		Intent itnt = new Intent();
		itnt.setAction("android.intent.action.VIEW");
		itnt.setData(Uri.parse(updateUrl));
		startActivity(itnt);
	}

	public void update() {
		UpdateManager upm = new UpdateManager(this, this);
		upm.showUpdateDialog();
	}

	/**
	 * 服务器连接
	 */
	public void startLogin() {

		// 是否为游客登录
		if (!ServerConfig.debugEnabled) {
			// 检验输入
			if (!this.validateInput()) {
				loadingDialog.dismiss();
				return;
			}
		}
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			SessionStore.showToast(this, "必须联网之后才能使用！", Toast.LENGTH_LONG).show();
			loadingDialog.dismiss();
			return;
		}
		// 版本更新
		new UpdateCheckThread(this).start();
	}

	/**
	 * 对比两个版本信息
	 * 
	 * @param serverV
	 * @param avilableV
	 * @return 1 serverV > avilableV, -1 serverV < avilableV, 0 相等, 2 第四位不同
	 */
	private int compareVersions(String serverV, String avilableV) {
		// Splits both strings on dots and compares them part by part as integers; a part that is
		// not a number throws NumberFormatException. If an array has zero parts, for example for
		// ".", the loop never runs and -2 is returned.
		String serverVersion = serverV.trim();
		String avilableVersion = avilableV.trim();
		String[] serverVArray = serverVersion.split("\\.");
		String[] avilableVArray = avilableVersion.split("\\.");
		int flag = 0, index = 0, minLen = 0;
		int difference = 0;
		int result = -2;
		if (serverVArray.length > avilableVArray.length) {
			flag = 1;
			minLen = avilableVArray.length;
		} else if (serverVArray.length < avilableVArray.length) {
			flag = -1;
			minLen = serverVArray.length;
		} else {
			minLen = serverVArray.length;
		}
		if (serverVArray == null || avilableVArray == null || serverVArray.length < 4 || avilableVArray.length < 4
				|| serverVArray[3] == null || avilableVArray[3] == null
				|| Integer.parseInt(serverVArray[3]) == Integer.parseInt(avilableVArray[3])) {
			while (index < minLen) {
				if ((difference = (Integer.parseInt(serverVArray[index]) - Integer
						.parseInt(avilableVArray[index]))) > 0) {
					result = 1;
					break;
				} else if (difference < 0) {
					result = -1;
					break;
				} else {
					index++;
					result = 0;
				}
			}
			// 各位相同时按位数多少比较
			if (result == 0) {
				// When every compared part is equal, the longer string wins through flag, so 1.2.3
				// against 1.2 gives 1.
				return flag;
			}
			return result;
		}
		return 2;
	}

	/**
	 * 为服务器选择初始化
	 */
	private void initServerViews() {
		serverNameView = (TextView) findViewById(R.id.choose_server);
		chooseServerPrefs = getSharedPreferences("chooseserver_sp", Context.MODE_PRIVATE);
	}

	/**
	 * 点击选择按钮
	 * 
	 * @param view
	 */
	public void clickChooseServer(View view) {
		requestServerList();
	}

	final int noNetworkCode = -10;

	/**
	 * 向服务器请求服务器列表
	 */
	public void requestServerList() {
		// 验证网络条件是否合理
		if (!NetworkUtil.checkNetworkAndPrompt(this)) {
			SessionStore.showToast(this, "当前网络不可用，请检测您的网络!", 500).show();
		} else {
			// The config is reset before the list request, so no earlier chosen server stays
			// applied while the list thread runs.
			ServerConfig.resetServers();
			loadingDialog.show();
			// 发出请求
			new ServerListThread(this).start();
		}

	}

	/**
	 * 请求服务器列表
	 */
	Handler serverListHandler = new LoginServerListHandler(this);

	/**
	 * 显示服务器列表
	 */
	public void showServerChooser(String[] items) {
		// The select listener gets the same items array as the dialog, so a chosen position maps
		// to the name shown.
		new AlertDialog.Builder(this).setTitle("请选择服务器").setItems(items, new ServerSelectListener(this, items)).show();

	}

}
