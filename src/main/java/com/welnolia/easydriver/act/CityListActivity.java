/*
 * Shows a sectioned, scrollable list of cities so the user can pick one. onCreate opens the city
 * database file, reads every row of T_City ordered by NameSort, closes the file and puts six hot
 * cities in front of the rows. CityAdapter then records where each NameSort group begins, in
 * letterIndexMap and sectionTitles. Touching a letter on LetterView looks up that map, jumps the
 * list to the group and shows the group title in a floating overlay, which HideOverlayTask hides
 * after 500 ms. Tapping a city returns its name and id to the caller as the activity result and
 * closes the screen.
 */
package com.welnolia.easydriver.act;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.bean.bussinessbean.CityBean;
import com.welnolia.easydriver.view.LetterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityListActivity extends BaseActivity {
	private ListView cityListView;
	private TextView overlayText;
	/**
	 * Maps a NameSort value to the list position where its group starts. CityAdapter's constructor
	 * replaces it, so it is complete only once the adapter is built.
	 */
	private HashMap<String, Integer> letterIndexMap;
	/**
	 * Has the same length as the city list and holds the NameSort only at positions that start a
	 * group; every other slot is null.
	 */
	private String[] sectionTitles;
	private LetterView letterView;
	private Handler handler;
	private HideOverlayTask hideOverlayTask;
	private SQLiteDatabase database;
	private BaseAdapter adapter;
	private ArrayList<CityBean> cities;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.city_list);
		// 获取ListView
		cityListView = (ListView) findViewById(R.id.city_list);
		// 获取LetterListView
		letterView = (LetterView) findViewById(R.id.cityLetterListView);
		com.welnolia.easydriver.util.CityDatabase cityDB = new com.welnolia.easydriver.util.CityDatabase(this);
		cityDB.open();
		cityDB.close();
		String filePathString = com.welnolia.easydriver.util.CityDatabase.dataDir+"/"+"china_city_name.db";
		// The database must stay open until loadCities returns, because the cursor reads rows from
		// it; it is closed right after.
		database = SQLiteDatabase.openOrCreateDatabase(filePathString, null);
		cities = loadCities();
		database.close();
		// 设置LetterListView字母选中监听
		letterView.setOnTouchingLetterChangedListener(new LetterTouchListener());
		// CityAdapter's constructor, called from setupAdapter below, replaces this map with a
		// filled one.
		letterIndexMap = new HashMap<String, Integer>();
		handler = new Handler();
		hideOverlayTask = new HideOverlayTask();

		// 添加字母覆盖层
		showOverlay();
		// 设置城市列表适配器
		setupAdapter(cities);
		// 设置ListView的item点击事件监听
		cityListView.setOnItemClickListener(new CityItemClickListener());

	}

	/**
	 * 加载城市列表
	 */
	private ArrayList<CityBean> loadCities() {
		ArrayList<CityBean> cities = new ArrayList<CityBean>();

		String sql = "SELECT * FROM T_City ORDER BY NameSort";
		Cursor cursor = database.rawQuery(sql, null);
		// Rows are read by absolute position, so the list keeps the query's NameSort order.
		for (int i = 0; i < cursor.getCount(); i++) {
			cursor.moveToPosition(i);
			CityBean cityBean = new CityBean();
			cityBean.setCityName(cursor.getString(cursor
					.getColumnIndex("CityName")));
			cityBean.setNameSort(cursor.getString(cursor
					.getColumnIndex("NameSort")));
			cityBean.setCityId(cursor.getString(cursor
					.getColumnIndex("cityId")));
			cities.add(cityBean);
		}
		// Hot cities are added after the database rows so they take positions 0 to 5, ahead of
		// every alphabetic group.
		addHotCities(cities);

		return cities;
	}

	/**
	 * 添加热门城市
	 */
	private void addHotCities(ArrayList<CityBean> cities) {
		CityBean beijing = new CityBean("北京市", "热门城市",
				"aea726fb-2dec-42d3-98e3-83b901ef616f");
		CityBean shanghai = new CityBean("上海市 ", "热门城市",
				"b2323cf2-1e19-46f7-a1bb-f6251a30d17f");
		CityBean shenzhen = new CityBean("深圳市", "热门城市",
				"590bc2dd-ea61-4280-8932-e916aa1022c3");
		CityBean guangzhou = new CityBean("广州市", "热门城市",
				"91642edd-a047-450a-8d49-b3336577cae5");
		CityBean chongqing = new CityBean("重庆市", "热门城市",
				"eb2d8ee1-0c5a-4ebd-9056-59aba736147a");
		CityBean tianjin = new CityBean("天津市", "热门城市",
				"71695748-d3b7-4c2d-b3ff-bf3b6258fa5a");

		// All six share the NameSort "热门城市", so they form one group at the top, and its header
		// appears only above position 0.
		cities.add(0, beijing);
		cities.add(1, shanghai);
		cities.add(2, shenzhen);
		cities.add(3, guangzhou);
		cities.add(4, chongqing);
		cities.add(5, tianjin);
	}

	/**
	 * 设置适配器
	 */
	private void setupAdapter(List<CityBean> cities) {
		if (cities != null) {
			adapter = new CityAdapter(this, cities);
			cityListView.setAdapter(adapter);
		}
	}

	/**
	 * 城市列表适配器
	 */
	private class CityAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<CityBean> cities;

		/**
		 * 构造器
		 * 
		 * @param context
		 * @param cities
		 */
		public CityAdapter(Context context, List<CityBean> cities) {
			this.inflater = LayoutInflater.from(context);
			this.cities = cities;

			// Walks the list once and compares each NameSort with the one before it; a change
			// marks the start of a group. Example: sorts 热门城市×6, A, A, B give the map {热门城市:0,
			// A:6, B:8}, with titles only at positions 0, 6 and 8. If a sort value comes back
			// later after a different one, put overwrites its earlier start with the later
			// position.
			letterIndexMap = new HashMap<String, Integer>();
			sectionTitles = new String[this.cities.size()];
			for (int i = 0; i < cities.size(); i++) {
				// 当前城市拼音首字母
				String currentStr = cities.get(i).getNameSort();
				// 前面的城市拼音首字母
				String previewStr = (i - 1) >= 0 ? cities.get(i - 1)
						.getNameSort() : " ";
				if (!previewStr.equals(currentStr)) {
					String name = cities.get(i).getNameSort();
					letterIndexMap.put(name, i);
					sectionTitles[i] = name;
				}
			}
		}

		@Override
		public int getCount() {
			return this.cities.size();
		}

		@Override
		public Object getItem(int position) {
			return this.cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CityViewHolder cityViewHolder;
			// Rows are recycled, and the holder kept in the tag saves repeated findViewById calls
			// on reused views.
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.list_item,
						null);
				cityViewHolder = new CityViewHolder();
				cityViewHolder.alphaView = (TextView) convertView
						.findViewById(R.id.alpha);
				cityViewHolder.nameView = (TextView) convertView
						.findViewById(R.id.name);
				convertView.setTag(cityViewHolder);
			} else {
				cityViewHolder = (CityViewHolder) convertView.getTag();
			}

			// 显示当前位置的城市名称
			cityViewHolder.nameView.setText(this.cities.get(position)
					.getCityName());
			// 当前城市拼音首字母
			String currentStr = cities.get(position).getNameSort();
			// 前面的城市拼音首字母
			String previewStr = (position - 1) >= 0 ? cities.get(position - 1)
					.getNameSort() : " ";
			// Uses the same comparison as the constructor, so a header letter shows exactly at the
			// positions recorded in letterIndexMap. The header has to be hidden explicitly,
			// because a recycled row may still have it visible.
			if (!previewStr.equals(currentStr)) {
				cityViewHolder.alphaView.setVisibility(View.VISIBLE);
				cityViewHolder.alphaView.setText(currentStr);
			} else {
				cityViewHolder.alphaView.setVisibility(View.GONE);
			}

			return convertView;
		}

		private class CityViewHolder {
			// 城市拼音首字母TextView
			TextView alphaView;
			// 城市名称TextView
			TextView nameView;
		}
	}

	/**
	 * 添加字母覆盖物（初始不可见）
	 */
	private void showOverlay() {
		LayoutInflater inflater = LayoutInflater.from(this);
		overlayText = (TextView) inflater.inflate(R.layout.overlay, null);
		overlayText.setVisibility(View.INVISIBLE);

		// The overlay is a separate window added through WindowManager. It is not focusable and
		// not touchable, so touches and key input still reach the list and LetterView beneath it.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		WindowManager windowManager = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.addView(overlayText, params);
	}

	/**
	 * ListView的item点击监听
	 */
	class CityItemClickListener implements AdapterView.OnItemClickListener {
		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 初始化城市对象
			CityBean cityBean = (CityBean) cityListView.getAdapter().getItem(
					position);
			// The intent only carries data back through setResult and is never started; the caller
			// receives result code 10 with the "city" and "cityid" extras.
			Intent intent = new Intent(CityListActivity.this,
					RegistActivity.class);
			intent.putExtra("city", cityBean.getCityName());
			intent.putExtra("cityid", cityBean.getCityId());
			CityListActivity.this.setResult(10, intent);
			CityListActivity.this.finish();
		}
	}

	/**
	 * 字母列表选中监听
	 */
	private class LetterTouchListener implements
			LetterView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// A letter with no group in the list is ignored, and the list and overlay stay as they
			// are.
			if (letterIndexMap.get(s) != null) {
				int position = letterIndexMap.get(s);
				cityListView.setSelection(position);
				overlayText.setText(sectionTitles[position]);
				overlayText.setVisibility(View.VISIBLE);
				// Removing the pending hide first restarts the 500 ms countdown on every new
				// letter, so the overlay stays up while the finger keeps moving.
				handler.removeCallbacks(hideOverlayTask);
				// 延迟500毫秒后执行，让overlay为不可见
				handler.postDelayed(hideOverlayTask, 500);
			}
		}
	}

	/**
	 * 隐藏字母覆盖物任务
	 */
	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			// Uses GONE, while showOverlay starts it as INVISIBLE; either way it is hidden until
			// the next touch makes it VISIBLE.
			overlayText.setVisibility(View.GONE);
		}
	}

}
