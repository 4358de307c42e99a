/*
 * Shows the about screen: it loads the layout, sets a fixed title, and fills the version field
 * with the installed version name read through UpdateHelper.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.widget.TextView;

import com.welnolia.easydriver.network.UpdateHelper;

/**
 * 关于：显示当前软件版本
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setText throws.
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.tv_name)).setText("关于");
		((TextView) findViewById(R.id.tv_about_versionName)).setText(UpdateHelper.getVersionName(this));
	}

}
