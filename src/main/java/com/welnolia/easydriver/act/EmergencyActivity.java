/*
 * Help screen with two phone rows. The numbers are read once in onCreate from the layout's text
 * views, and tapping a row hands its number to a CallPhoneListener.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmergencyActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emergy);
		((TextView) findViewById(R.id.tv_name)).setText("帮助");
		LinearLayout ll_emergy_tel = (LinearLayout) findViewById(R.id.ll_emergy_tel);
		LinearLayout ll_emergy_other = (LinearLayout) findViewById(R.id.ll_emergy_other);
		TextView tv_emergy_tel = (TextView) findViewById(R.id.tv_emergy_tel);

		TextView tv_emergy_other = (TextView) findViewById(R.id.tv_emergy_other);
		// Read only once here, so later changes to the text do not reach the listeners.
		String tel = tv_emergy_tel.getText().toString();
		String other = tv_emergy_other.getText().toString();
		bindCallClick(ll_emergy_tel, tel);
		bindCallClick(ll_emergy_other, other);
	}

	private void bindCallClick(LinearLayout tel_lay, final String tel) {
		tel_lay.setOnClickListener(new CallPhoneListener(this, tel));
	}
}
