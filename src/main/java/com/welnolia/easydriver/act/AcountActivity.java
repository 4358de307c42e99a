/*
 * Shows the signed-in user's name on the account screen, read from the session store when the
 * activity is created.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

public class AcountActivity extends BaseActivity {

	private LinearLayout userLayout;
	private TextView userNameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acount);
		userLayout = (LinearLayout) findViewById(R.id.linear_account);
		userNameView = (TextView) findViewById(R.id.account_tv_name);
		UserInfo userInfo = SessionStore.loadUserInfo(this, "");
		// If no user is stored, the name view keeps whatever text the layout gives it.
		if (userInfo != null) {
			userNameView.setText("当前用户:" + userInfo.getUsername());
		}

	}

}
