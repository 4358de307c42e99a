/*
 * Lists fuel-saving tips stored in an SQLite file. On each resume, saveFuelDB.db is copied from
 * assets to the external storage path if it is not already there, and table saveFuel is read into
 * two parallel lists of titles and contents. The adapter shows the titles; tapping a row opens
 * HelpShowItemContentActivity with the title and content at that position.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.util.AssetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 节油宝典
 */
public class SaveFuelActivity extends BaseActivity implements
AdapterView.OnItemClickListener {

	private ListView listView;
	private List<String> titles;
	private List<String> contents;
	private FuelGuideAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_or_action);
		initViews();
	}

	private void initViews() {
		((TextView)findViewById(R.id.tv_name)).setText("节油秘籍");
		listView = (ListView) findViewById(R.id.help_listview);
		listView.setOnItemClickListener(this);
		titles = new ArrayList<String>();
		contents = new ArrayList<String>();
		adapter = new FuelGuideAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * 查询数据库方法
	 */
	private void loadRecords(String path) {
		// Adds title and content for each row together, which keeps the two lists index-aligned
		// for onItemClick. The cursor and database are closed in finally blocks, even when
		// getColumnIndexOrThrow throws on a missing column.
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(path,
				null);
		try {
			Cursor cursor = database.query("saveFuel", null, null, null, null,
					null, null);

			if (cursor != null) {
				try {
					while (cursor.isLast() != true) {
						cursor.moveToNext();
						String title = cursor.getString(cursor
								.getColumnIndexOrThrow("title"));
						String content = cursor
								.getString(cursor.getColumnIndexOrThrow("content"));
						titles.add(title);
						contents.add(content);
					}
				} finally {
					cursor.close();
				}
			}
		} finally {
			database.close();
		}
	}

	// 打开时复制assets 中的db文件到sd卡
	@Override
	protected void onResume() {
		super.onResume();

		// 清空原有数据
		titles.clear();
		// Both lists are emptied before the size check below, so that check always passes and the
		// table is reread on every resume when storage is available. Without external storage, the
		// lists stay empty.
		contents.clear();

		String sdCardPath = AssetUtils.getExternalStoragePath(this);
		if (sdCardPath == null) {
			SessionStore.showToast(this, "sd卡不存在", Toast.LENGTH_LONG).show();
		} else {
			String dbPath = sdCardPath + "/" + "saveFuelDB.db";
			if (!new File(dbPath).exists()) {
				AssetUtils
				.copyAssetToFile(activity, dbPath, "saveFuelDB.db");
			}
			if (titles.size() <= 0 || contents.size() <= 0) {
				loadRecords(dbPath);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The same position indexes both lists, which loadRecords fills to equal length.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, HelpShowItemContentActivity.class);
		intent.putExtra("title", titles.get(position));
		intent.putExtra("content", contents.get(position));
		startActivity(intent);
	}

	class FuelGuideAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return titles.size();
		}

		@Override
		public Object getItem(int position) {
			return titles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Reuses a recycled row and takes its holder from the tag, inflating help_list_item only
		 * when convertView is null, so findViewById runs once per row view.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FuelGuideItemHolder holder;
			if (convertView == null) {
				holder = new FuelGuideItemHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.help_list_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.help_item_tv);
				convertView.setTag(holder);
			} else {
				holder = (FuelGuideItemHolder) convertView.getTag();
			}
			holder.titleView.setText(titles.get(position));

			return convertView;
		}

		class FuelGuideItemHolder {
			public TextView titleView;

		}
	}
}
