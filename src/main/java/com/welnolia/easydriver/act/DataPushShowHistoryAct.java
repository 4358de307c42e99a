/*
 * Lists the user's pushed messages for a 30-day window ending tonight, and lets the user search
 * them by keyword. Each time the screen starts, initDateRange sets startDate and endDate, and a
 * DataPushQueryThread queries that range if a logged-in user is stored. The keyword button checks
 * the input and then starts a HistoryQueryThread. The shared items list feeds
 * DataPushHistoryAdapter, which draws each row with its date, its title and a read or unread icon.
 * parseHistory and parseResponse turn a JSON reply whose "ret" field is an array into DataPushBean
 * objects.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.DataPushBean;
import com.welnolia.easydriver.bean.DataPushListBean;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.JsonMapper;
import com.welnolia.easydriver.view.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataPushShowHistoryAct extends BaseActivity {
	
	private ListView listView;
	private EditText searchEdit;
	DataPushHistoryAdapter adapter;
	/* 统计开始日期 */
	Date startDate;
	/* 统计结束日期 */
	Date endDate;
	public static boolean hasLoaded = false;
	//项目服务器地址
	String serverUrl = ServerConfig.backupActionUrl;
	/**
	 * Action name for the history query; the server address it goes with may be replaced in
	 * onCreate.
	 */
	String queryHistoryAction = "queryHistory";
	//请求工具类
	FormRequest requestHelper;
	//业务请求Code
	private final int requestQueryCode = 16;
	private final int requestSearchCode = 17;
	//搜索框页条数
	private final int searchPageSize = 30;
	/**
	 * Page sizes are both 30; only searchPageSize is passed on by the search button.
	 */
	private final int pageSize = 30;
	//数据内容
	ArrayList<DataPushBean> items = new ArrayList<DataPushBean>();
	private final int typeRead = 0;
	private final int typeUnread = 1;
	/**
	 * The handler is built with this activity, so replies posted from the query threads can reach
	 * its fields.
	 */
	Handler handler = new DataPushHistoryHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datapush_show_history);
		SharedPreferences sPreferences = getSharedPreferences(
				"chooseserver_sp", Context.MODE_PRIVATE);
		// If a "url" was saved in the "chooseserver_sp" preferences, it replaces the default
		// backup address for this screen.
		String surl = sPreferences.getString("url", null);
		// 将服务器地址替换
		if (surl != null) {
			serverUrl = surl;
		}
		// 请求工具类实例化
		requestHelper = new FormRequest();
		//加载对画框实例化
		loadingDialog = LoadingDialog.create(this);
		//顶部菜单
		TextView titleTv = (TextView) findViewById(R.id.tv_name);
		titleTv.setText("\u6d88\u606f\u63d0\u9192");
		// 搜索框
		searchEdit = (EditText) findViewById(R.id.et_history_search);
		//获取ListView
		listView = (ListView) findViewById(R.id.data_ls);
		listView.setOnItemClickListener(new DataPushItemClickListener(this));
		//绑定适配器
		adapter = new DataPushHistoryAdapter();
		listView.setAdapter(adapter);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		//加载默认日期
		initDateRange();
		// The range is rebuilt and queried again every time the screen becomes visible, but only
		// when a stored user record is found.
		if (SessionStore.loadUserInfo(activity, null) != null) {
			queryByDateRange(startDate, endDate);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows from the current items list each time the screen returns to the front.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 设置默认的周期日期
	 */
	private void initDateRange() {
		//加载日期对象
		endDate = new Date();
		//开始日期秒数（结束减去30天的秒数）
		long startMilli = endDate.getTime()/1000 - 60*60*24*30;
		// The start is 2,592,000 seconds (30 × 86,400) before now, worked in whole seconds. For
		// example, now at 10:20 on day N gives day N−30 at 10:20, which the next lines move to
		// 00:00:00, while the end moves to 23:59:59 on day N.
		startDate = new Date(startMilli*1000);
		//开始日期设置为0点0分0（凌晨）
		startDate.setHours(0);
		startDate.setMinutes(0);
		startDate.setSeconds(0);
		//结束日期设置为23点59分59（深夜）
		endDate.setHours(23);
		endDate.setMinutes(59);
		endDate.setSeconds(59);

	}

	/**
	 * 解析消息记录列表，并将结果返回
	 * */
	final ArrayList<DataPushBean> parseHistory(String response) {
		//String字符串转化为加载对象
		DataPushListBean historyList = parseResponse(response, DataPushBean.class);
		// 获取记录列表
		ArrayList<DataPushBean> dpArrays = historyList.getRet();
		//判空
		if (dpArrays == null || dpArrays.size() == 0) {
			// An empty result is turned into null, so callers must check for null rather than for
			// an empty list.
			return null;
		}
		//不为空，返回对象
		return dpArrays;
	}

	/**
	 * 根据String信息初始化对象
	 */
	public DataPushListBean parseResponse(String result, Class clazz) {
		DataPushListBean DataPushListBean = new DataPushListBean();
		// If the "ret" key is missing or any element fails to parse, the JSONException is caught
		// and the bean is returned with whatever was added up to that point.
		try {
			//获取json对象
			JSONObject json = new JSONObject(result);
			//判空
			String String_ret = json.getString("ret");
			// A "ret" value of one character or less is skipped. A text of two or more characters,
			// such as "[]", goes on to the array read below.
			if (String_ret.length() > 1) {
				// optJSONArray gives null when "ret" is not an array, and then nothing is added.
				JSONArray JsonArray = json.optJSONArray("ret");
				//如果不为空，将json对象的信息设置给自定义类
				if (JsonArray != null) {
					for (int i = 0; i < JsonArray.length(); i++) {
						// Each element is taken back as text and mapped into a DataPushBean by
						// JsonMapper, then appended to the bean's own ret list.
						String arrayuserinfo = JsonArray.getString(i);
						DataPushBean BeanObject = JsonMapper.fromJson(arrayuserinfo, DataPushBean.class);
						ArrayList<DataPushBean> DataPushArrayList = DataPushListBean.getRet();
						DataPushArrayList.add(BeanObject);
					}
				}
				Log.e("testinfo", DataPushListBean.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		//返回对象
		return DataPushListBean;
	}

	/**
	 * 按日期范围查询消息记录
	 */
	private void queryByDateRange(Date start, Date end) {
		//数据加载
		loadingDialog.show();
		// 传参查询
		DataPushQueryThread thread = new DataPushQueryThread(this, start, end);
		// The loading dialog is shown before the thread starts, so it is visible while the range
		// query runs in the background.
		thread.start();
	}

	/**
	 * 根据关键字查询消息记录
	 */
	private void queryByKeyword(int pageSize, String keyword, String requestCode) {
		//加载对话框
		loadingDialog.show();
		// 重新加载参数
		HistoryQueryThread thread = new HistoryQueryThread(this, keyword, pageSize, requestCode);
		// The keyword, the page size and the request code string are handed to the thread.
		thread.start();
	}

	/*
	 * 点击"通知设置"按钮
	 */
	public void ClickPushSetting(View view) {
		// When ServerConfig.debugEnabled is set, a message dialog is shown instead of the
		// notification settings screen.
		if (ServerConfig.debugEnabled) {
			showMessageDialog("\u5bf9\u4e0d\u8d77\uff0c\u6e38\u5ba2\u8eab\u4efd\u65e0\u6cd5\u8fdb\u884c\u6d88\u606f\u8bbe\u7f6e\u64cd\u4f5c\uff0c\u8bf7\u524d\u5f80\u6ce8\u518c\u754c\u9762\u8fdb\u884c\u6ce8\u518c\uff01");
		} else {
			Intent NotificationSettingIntent = new Intent(this, NotificationSettingAct.class);
			startActivity(NotificationSettingIntent);
		}
	}

	/*
	 * 点击"提醒设置"按钮: 各类消息提醒的开关及条数
	 */
	public void ClickInterestSetting(View view) {
		startActivity(new Intent(this, MessageListsActivity.class));
	}

	/* 点击历史查询包括的确定按钮 */
	public void clickHistorySearchBtn(View view) {
		// checkSearchInput returns true when the input is rejected, so the search runs only on
		// false. It uses the trimmed keyword, 30 rows and the code "queryHistoryKey".
		boolean a = checkSearchInput(searchEdit);

		if (!a) {
			queryByKeyword(searchPageSize, searchEdit.getText().toString()
					.trim(), "queryHistoryKey");
		}
	}
	

	/**
	 * 输入值非法性检查 检查输入的关键字是否符合规则
	 */
	private boolean checkSearchInput(EditText input) {
		// true means invalid. Blank or whitespace-only text shows a long toast and stops the
		// search.
		boolean res = false;
		String keyword = input.getText().toString();
		if (keyword == null) {
			SessionStore.showToast(this, "\u67e5\u8be2\u5173\u952e\u5b57\u4e0d\u80fd\u4e3a\u7a7a\uff01",
					Toast.LENGTH_LONG).show();
			res = true;
		} else if (keyword.trim().equals("")) {
			SessionStore.showToast(this, "\u67e5\u8be2\u5173\u952e\u5b57\u4e0d\u80fd\u4e3a\u7a7a\uff01",
					Toast.LENGTH_LONG).show();
			res = true;
		}
		return res;
	}

	/**
	 * listView列表适配器
	 */
	class DataPushHistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			//数据数量
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			//获取某项的数据
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			//获取某项的ID
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {

			ViewHolder holder;

			// New rows are inflated and their child views are cached in a ViewHolder tag. Recycled
			// rows reuse the holder, which saves repeating findViewById.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = LayoutInflater.from(activity).inflate(
						R.layout.datapush_lv_item, null);

				holder.icon = (ImageView) contentView
						.findViewById(R.id.imgv_left);
				holder.yearMonthView = (TextView) contentView
						.findViewById(R.id.datapush_item_tv_yearandmonth);
				holder.dayView = (TextView) contentView
						.findViewById(R.id.datapush_item_tv_day);
				holder.titleView = (TextView) contentView
						.findViewById(R.id.datapush_item_tv_content_title);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// The send time is shown as "yyyy/MM" in one view and "dd" in another.
			DataPushBean itemdriveturn = items.get(position);
			
			SimpleDateFormat formatM = new SimpleDateFormat("yyyy/MM");
			String yearAndMonth = formatM.format(itemdriveturn.getSendTime());
			
			SimpleDateFormat formatD = new SimpleDateFormat("dd");
			String day = formatD.format(itemdriveturn.getSendTime());
			
			String title = itemdriveturn.getTitle();
			
			holder.dayView.setText(day);
			holder.yearMonthView.setText(yearAndMonth);
			holder.titleView.setText(title);
			// A read status of "0" shows the new-notification icon; any other value shows the old
			// one.
			if (itemdriveturn.getReadStatus().equals("0")){
				holder.icon.setImageResource(R.drawable.new_notification);
			} else {
				holder.icon.setImageResource(R.drawable.old_notification);
			}
			return contentView;
		}

		class ViewHolder {
			public ImageView icon;
			public TextView yearMonthView;
			public TextView dayView;
			public TextView titleView;
		}
	}
}
