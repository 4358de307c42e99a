/*
 * Shows the "title" extra in the header and the "content" extra in the body. A missing extra gives
 * null, which the TextView shows as empty text.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 显示帮助项内容的activity
 */
public class HelpShowItemContentActivity extends BaseActivity {

	private TextView dataTv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_show_item_content);
		TextView titleTv=(TextView)this.findViewById(R.id.tv_name);
		dataTv=(TextView)this.findViewById(R.id.show_content_tv);
		
		Intent intent=this.getIntent();
		String title=intent.getStringExtra("title");
		String data=intent.getStringExtra("content");
		titleTv.setText(title);
		dataTv.setText(data);
		
		
	}

}
