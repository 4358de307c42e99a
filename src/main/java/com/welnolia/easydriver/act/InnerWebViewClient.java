/*
 * WebView client that keeps link navigation inside the same WebView; the page start and finish
 * callbacks do nothing, and the constructor ignores its context.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InnerWebViewClient extends WebViewClient {
	public InnerWebViewClient(Context context) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true tells the WebView the host handled the
		// navigation itself.
		view.loadUrl(url);
		return true;
	}
}
