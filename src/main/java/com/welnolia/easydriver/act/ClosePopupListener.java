/*
 * Closes the adapter's speed-detail popup on click; the popup must already exist, because onClick
 * dismisses it directly.
 */
package com.welnolia.easydriver.act;

import android.view.View;

/**
 * 关闭分速详情
 */
class ClosePopupListener implements View.OnClickListener {
	private final TraceListAdapter adapter;

	ClosePopupListener(TraceListAdapter traceListAdapter) {
		this.adapter = traceListAdapter;
	}

	@Override
	public void onClick(View v) {
		adapter.popupWindow.dismiss();
	}
}
