/*
 * Displays one vehicle-check section, chosen by the char extra Flag, by setting the title and
 * making that section's text view visible.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class CarCheckInfoActivity extends BaseActivity{
	private TextView powerText;
	private TextView chassisText;
	private TextView bodyText;
	private TextView signalText;
	private TextView otherText;
	private TextView titleText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_checkinfo);
		titleText = (TextView)findViewById(R.id.tv_name);
		powerText = (TextView)findViewById(R.id.tv_carcheck_powerinfo);
		chassisText = (TextView)findViewById(R.id.tv_carcheck_chasisinfo);
		bodyText = (TextView)findViewById(R.id.tv_carcheck_bodyinfo);
		signalText = (TextView)findViewById(R.id.tv_carcheck_signalinfo);
		otherText = (TextView)findViewById(R.id.tv_carcheck_otherinfo);
		Intent intent = getIntent();
		// A missing extra gives a space, which matches no case in showSection.
		char flag = intent.getCharExtra("Flag", ' ');
		showSection(flag);
	}
	
	
	/**
	 * Maps O, B, C, P and S to other items, body, chassis, power and signal systems. Any other
	 * char leaves the title and every section untouched, because there is no default case.
	 */
	private void showSection(char flag){
		switch(flag){
		case 'O':
			titleText.setText("其他事项");
			otherText.setVisibility(View.VISIBLE);
			break;
		case 'B':
			titleText.setText("车身系统");
			bodyText.setVisibility(View.VISIBLE);
			break;
		case 'C':
			titleText.setText("底盘系统");
			chassisText.setVisibility(View.VISIBLE);
			break;
		case 'P':
			titleText.setText("动力系统");
			powerText.setVisibility(View.VISIBLE);
			break;
		case 'S':
			titleText.setText("信号系统");
			signalText.setVisibility(View.VISIBLE);
			break;
		}
	}
}
