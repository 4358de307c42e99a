/*
 * Shows one category of vehicle messages. onResume reads the category index from the launching
 * intent and sets the title from a fixed list of string resources. It then posts a load through
 * the handler 300 ms later, while item taps go to a separate click listener.
 */
package com.welnolia.easydriver.act;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity{
	private TextView titleView;
	Handler handler=new MessageDetailHandler(this);
	ListView listView;
	int type=0;
	List<Map<String, Object>> items;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagedetail);
		listView=(ListView) findViewById(R.id.md_listview);
		titleView=(TextView) findViewById(R.id.tv_name);
		listView.setOnItemClickListener(new MessageItemClickListener(MessageDetailActivity.this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("messages", "onResume"+getIntent());
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			// The "flag" int overrides a "notify" byte because it is read second. With neither
			// extra, type keeps its last value, which starts at 0.
			if(bundle.get("notify")!=null)
			{
				type=bundle.getByte("notify");
			}
			if(bundle.get("flag")!=null)
			{
				type=bundle.getInt("flag");
			}
			// When the screen is opened from a notification, the matching status-bar entry is
			// cancelled by its id so it does not stay after the messages are shown.
			if(bundle.get("notifyid")!=null) 
			{
				int id = bundle.getInt("notifyid");
				NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			    nm.cancel(id);
			}
			// The title and the delayed load only happen when the intent carries extras; without a
			// bundle the screen keeps whatever it showed before.
			showType(titleView, type);
			handler.postDelayed(new MessageLoadRunnable(MessageDetailActivity.this),300);
		}
	}
	
	/**
	 * Index 0..7 maps to the eight titles in the order they are added, so 3 picks
	 * str_cheliangchaosu; any other value makes typeList.get throw IndexOutOfBoundsException.
	 */
	private void showType(TextView view,int type)
	{
		List<String> typeList=new ArrayList<String>();
		Resources resources= getResources();
		typeList.add(resources.getString(R.string.str_dianhuoqidong));
		typeList.add(resources.getString(R.string.str_cheliangguzhang));
		typeList.add(resources.getString(R.string.str_cheliangbaoyang));
		typeList.add(resources.getString(R.string.str_cheliangchaosu));
		typeList.add(resources.getString(R.string.str_dianpingdidianya));
		typeList.add(resources.getString(R.string.str_shebeiduandian));
		typeList.add(resources.getString(R.string.str_baoxiandaoqi));
		typeList.add(resources.getString(R.string.str_cheliangnianshen));
		view.setText(typeList.get(type));
	}
	
	String formatDate(Date date){
		// A new formatter is built on every call, so no SimpleDateFormat instance is shared
		// between callers.
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(date);
	}
}
