/*
 * Second step of password recovery: it takes a verification code and a new password typed twice,
 * checks them in a fixed order, and passes the work to background threads. Requesting a code
 * starts a request thread and a countdown thread together. Submitting starts the password-change
 * thread only after every check passes. Each thread, and each of the two handlers, is given this
 * activity.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.HytEditText;

import java.util.regex.Pattern;

/**
 * 忘记密码第二步activity
 */
public class FindBackPassTwoAct extends BaseActivity {
	
	/**
	 * Read from the "username" intent extra in onCreate; null if the caller did not set it.
	 */
	String userName;
	HytEditText verificationCodeEt;
	HytEditText newPassEt;
	HytEditText againPassEt;
	final String baseUrl = ServerConfig.backupActionUrl;
	/**
	 * Countdown state for the code button: sendable at first, with 60 seconds.
	 */
	boolean codeSendable = true;
	int countdownSeconds = 60;
	Handler codeTimerHandler = new AuthCodeHandler(this);
	Handler resultHandler = new ModifyPasswordHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_back_pass_two);
		((TextView)findViewById(R.id.tv_name)).setText("\u627e\u56de\u5bc6\u7801");
		Intent intent = getIntent();
		userName = intent.getStringExtra("username");
		verificationCodeEt = (HytEditText)findViewById(R.id.verification_code_et);
		newPassEt = (HytEditText)findViewById(R.id.new_pass_et);
		againPassEt = (HytEditText)findViewById(R.id.agin_pass_et);
	}

	/**
	 * 获取验证码事件，同时开始倒计时
	 */
	public void clickGetVerificationCode(View v){
		new AuthCodeRequestThread(this).start();
		new CountdownThread(this).start();
	}
	
	public void clickFindPassCommit(View v){
		// All three inputs are trimmed, so outer spaces neither count toward length nor cause a
		// mismatch.
		String verificationCodeStr = verificationCodeEt.getText().toString().trim();
		String newPassStr = newPassEt.getText().toString().trim();
		String againPassStr = againPassEt.getText().toString().trim();
		if(verificationCodeStr.equals("")){
			SessionStore.showToast(activity, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_LONG).show();
			verificationCodeEt.requestFocus();
		}else if(newPassStr.equals("")){
			SessionStore.showToast(activity, "\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_LONG).show();
			newPassEt.requestFocus();
		}else if(!Pattern.compile("^[\\w]+$").matcher(newPassStr).matches()){
			SessionStore.showToast(activity, "\u5bc6\u7801\u53ea\u80fd\u586b\u5199\u5b57\u6bcd\u3001\u6570\u5b57\u3001\u548c\u4e0b\u5212\u7ebf\uff01", Toast.LENGTH_LONG).show();
			newPassEt.requestFocus();
		}else if(newPassStr.length() < 6){
			SessionStore.showToast(this, "\u8bf7\u8f93\u51656-20\u4f4d\u957f\u5ea6\u7684\u5bc6\u7801", Toast.LENGTH_SHORT).show();
			newPassEt.requestFocus();
		}else if(againPassStr.equals("")){
			SessionStore.showToast(activity, "\u786e\u8ba4\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a\uff01", Toast.LENGTH_LONG).show();
			againPassEt.requestFocus();
		}else if(!newPassStr.equals(againPassStr)){
			SessionStore.showToast(activity, "\u5bc6\u7801\u548c\u786e\u8ba4\u5bc6\u7801\u4e0d\u4e00\u81f4\uff01", Toast.LENGTH_LONG).show();
		}else{
			// The dialog is shown before the thread starts; the thread gets the new password and
			// the code.
			loadingDialog.show();
			new ModifyPasswordThread(this, newPassStr, verificationCodeStr).start();
		}
		
	}
	
}
