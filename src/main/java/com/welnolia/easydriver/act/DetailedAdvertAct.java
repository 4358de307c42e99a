/*
 * Opens the page named by the "urlStr" extra in a WebView, with JavaScript, zoom without buttons
 * and a single-column layout, and shows the "title" extra as the screen title. An
 * InnerWebViewClient built with this activity handles page navigation.
 */
package com.welnolia.easydriver.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 广告加载界面
 */
public class DetailedAdvertAct extends BaseActivity {

	WebView webView;
	TextView titleView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detailed_advert);

		// 顶部栏标题
		titleView = (TextView) findViewById(R.id.tv_name);

		// WebView配置
		webView = (WebView) findViewById(R.id.webView1);
		// 开启放大缩小功能
		webView.getSettings().setSupportZoom(true);
		// 不显示缩放按钮
		webView.getSettings().setBuiltInZoomControls(false);
		// 开启JS脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLayoutAlgorithm(
						LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new InnerWebViewClient(this));
		// The "name" extra is split on its first dot, but only "urlStr" decides which page is
		// loaded.
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String picName = intent.getStringExtra("name");
		String urlstr = intent.getStringExtra("urlStr");
		if (picName != null && !picName.equals("")) {
			String[] filePrefix = picName.split("\\.");
			String filename = filePrefix[0];
		}
		String url = urlstr;
		titleView.setText(title);
		webView.loadUrl(url);
	}
}
