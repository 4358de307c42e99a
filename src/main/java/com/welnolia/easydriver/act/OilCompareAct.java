/*
 * Hosts the fuel-consumption comparison fragment declared in the layout and sets the screen title.
 * Page open and close are reported on resume and pause, through a new StatisticalModel each time.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.welnolia.easydriver.act.fragment.OilCompareFragement;
import com.welnolia.easydriver.request.StatisticalModel;

public class OilCompareAct extends FragmentActivity {
	TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_compare);
		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("油耗对比");
		OilCompareFragement fragment = (OilCompareFragement) getSupportFragmentManager().findFragmentById(R.id.new_oil_compare_fg);
	}

	/**
	 * The View parameter fits a layout click binding; the method only closes this screen.
	 */
	public void clickBack(View view) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticalModel helper = new StatisticalModel(this);
		helper.reportPageOpen();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatisticalModel helper = new StatisticalModel(this);
		helper.reportPageClose();
	}

}
