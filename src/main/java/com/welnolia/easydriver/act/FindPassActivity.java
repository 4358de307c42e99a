/*
 * Password-recovery screen that hides the title bar, sets the header text and binds the login-name
 * and phone-number inputs.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.welnolia.easydriver.view.HytEditText;

/**
 * 找回密码Activity
 */
public class FindPassActivity extends BaseActivity {
	
	/**
	 * Both fields are only bound in onCreate.
	 */
	private HytEditText loginNameEt;  //登录名
	private HytEditText phoneNumEt;   //手机号
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_findpass);
		TextView tvName=(TextView)this.findViewById(R.id.tv_name);
		tvName.setText("\u627e\u56de\u5bc6\u7801");
		loginNameEt=(HytEditText)this.findViewById(R.id.fp_et_loginName);
		phoneNumEt=(HytEditText)this.findViewById(R.id.fp_et_phoneNum);
	}

}
