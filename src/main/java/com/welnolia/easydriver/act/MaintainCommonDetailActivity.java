/*
 * Shows one maintenance tip: it reads the "title" and "commentid" extras sent by the list screen
 * and shows the title at once. It then shows the loading dialog and starts a MaintainDetailThread
 * with the id so the body can be fetched. contentView is kept as a field as the target for that
 * body text.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.welnolia.easydriver.bean.MaintainCommonBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import java.util.ArrayList;

public class MaintainCommonDetailActivity extends BaseActivity {
	
	TextView contentView;
	FormRequest apiHelper;
	String listKey = ServerConfig.serverUrl;
	String typeKey = ServerConfig.findMaintainCommentByIdAction;
	ArrayList<MaintainCommonBean> items = new ArrayList<MaintainCommonBean>();
	Handler handler = new MaintainDetailHandler(this);
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_show_item_content);
		
		apiHelper = new FormRequest();
		TextView titleView = (TextView) findViewById(R.id.tv_name);
		contentView = (TextView) findViewById(R.id.show_content_tv);
		Intent i = getIntent();
		String title = i.getStringExtra("title");
		// The id is passed on unchecked, so a missing extra reaches the worker thread as null.
		String commentId = i.getStringExtra("commentid");
		titleView.setText(title);
		loadContent(commentId);
	}
	
	
	private void loadContent(String commentId) {
		loadingDialog.show();
		Thread workThread = new MaintainDetailThread(this, commentId);
		workThread.start();
	}
}
