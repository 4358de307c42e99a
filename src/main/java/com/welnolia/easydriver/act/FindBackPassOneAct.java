/*
 * First step of password recovery: the user enters a username and chooses a server, then
 * CheckUserNameThread checks the name on a worker thread. Choosing a server resets ServerConfig's
 * list and fetches a new one with GetServerListThread. showServerChoice offers the given names in
 * a dialog whose clicks go to a ServerListClickListener. loadingDialog is shown before either
 * thread starts.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.ServerInfoBean;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.view.HytEditText;

public class FindBackPassOneAct extends BaseActivity {

	HytEditText usernameEdit;
	FormRequest requestHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_back_pass_one);
		usernameEdit = (HytEditText) this.findViewById(R.id.find_back_pass_username_et);
		((TextView) findViewById(R.id.tv_name)).setText("找回密码");
		// Must run in onCreate so that serverChooseView is set before any click reads it.
		this.bindViews();
	}

	public void clickFindBackOnePass(View v) {
		if (usernameEdit.getText().toString().trim().equals("")) {
			SessionStore.showToast(activity, "用户名不能为空！",
					Toast.LENGTH_LONG).show();

		} else {
			// The username is checked first, then a server must appear as non-blank text in
			// serverChooseView before the check runs.
			if(serverChooseView.getText()==null
					||serverChooseView.getText().toString().trim().equals("")){
				SessionStore.showToast(activity, "请选择服务器！",
						Toast.LENGTH_LONG).show();
			}else
				this.requestPasswordReset();
		}
	}

	private void requestPasswordReset() {

		loadingDialog.show();
		(new CheckUserNameThread(this)).start();
	}

	public void clickFindBackChooseServer(View v) {

		this.loadServers();
		
	}
	
	public void loadServers(){
		if (!NetworkUtil.checkNetworkAndPrompt(this)) {
			SessionStore.showToast(this, "当前网络不可用，请检测您的网络!", 500)
					.show();
		} else {
			// The server choices are reset before the new list is fetched.
			ServerConfig.resetServers();
			loadingDialog.show();
			(new GetServerListThread(this)).start();
		}
		
	}
	public void showServerChoice(final String[] serverNames){
		new AlertDialog.Builder(this).setTitle("请选择服务器").setItems(
				serverNames, new ServerListClickListener(this,serverNames)).show();
	}
	
	TextView serverChooseView;
	private void bindViews(){
		serverChooseView = (TextView) this.findViewById(R.id.findback_choose_server);
	}
	Handler handler = new UsernameVerifyHandler(this);
	Handler serverHandler = new ServerListHandler(this);
	String[] serverNames;
	ServerInfoBean[] servers;
	final int errorCode = -10;
}
