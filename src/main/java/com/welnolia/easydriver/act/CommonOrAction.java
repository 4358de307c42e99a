/*
 * Lists help entries read from a local SQLite copy of helpDB.db and opens one when it is tapped.
 * The intent extra classFlag picks the title and the table to read: 0 for driveCommon, 1 for
 * emergentAction. On every resume, the lists are cleared and the database is copied from assets to
 * external storage if it is not there yet. Titles and contents are then reloaded side by side.
 * HelpAdapter shows the titles, and onItemClick passes the matching title and content to
 * HelpShowItemContentActivity.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.request.SessionStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CommonOrAction extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private List<String> titles;
	private List<String> contents;
	private HelpAdapter adapter;
	private final int commonFlag = 0;
	private final int emergencyFlag = 1;
	/**
	 * Stays -1 when classFlag is missing or is neither 0 nor 1; in that case loadItems picks no
	 * table and the list stays empty.
	 */
	private int currentFlag = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_or_action);
		initViews();
	}

	private void initViews() {
		TextView tv = (TextView) findViewById(R.id.tv_name);
		int type = getIntent().getIntExtra("classFlag", -1);
		switch (type) {
		case commonFlag:
			tv.setText("行车宝典");
			currentFlag = commonFlag;
			break;

		case emergencyFlag:
			tv.setText("紧急避险");
			currentFlag = emergencyFlag;
			break;
		}
		listView = (ListView) findViewById(R.id.help_listview);
		listView.setOnItemClickListener(this);
		titles = new ArrayList<String>();
		contents = new ArrayList<String>();
		adapter = new HelpAdapter();
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Because both lists are cleared first, the size check below always passes, so the entries
		// are reloaded from the database on each resume.
		titles.clear();
		contents.clear();
		String path = getSdCardPath();
		// If external storage is not mounted, a toast is shown and the list stays empty.
		if (path == null) {
			SessionStore.showToast(this, "sd卡不存在", Toast.LENGTH_LONG).show();
			return;
		}
		path += "/helpDB.db";
		File dbFile = new File(path);
		// The asset is copied only once; later resumes read the copy already on disk.
		if (!dbFile.exists()) {
			copyHelpDb(path);
		}
		if (titles.size() <= 0 || contents.size() <= 0) {
			loadItems(path);
			adapter.notifyDataSetChanged();
		}
	}

	private void loadItems(String path) {
		SQLiteDatabase helpDb = SQLiteDatabase.openOrCreateDatabase(path, null);
		Cursor cursor = null;
		// The table depends on currentFlag; any other value leaves the cursor null, and nothing is
		// added.
		switch (currentFlag) {
		case commonFlag:
			cursor = helpDb.query("driveCommon", null, null, null, null, null,
					null);
			break;
		case emergencyFlag:
			cursor = helpDb.query("emergentAction", null, null, null, null,
					null, null);
			break;
		}
		if (cursor != null) {
			// The cursor starts before the first row; each step moves forward and reads, and the
			// loop stops once the last row has been read. Example: with three rows, it reads
			// positions 0, 1 and 2. A title and its content are added together, so the same index
			// pairs them.
			while (!cursor.isLast()) {
				cursor.moveToNext();
				String title = cursor.getString(cursor
						.getColumnIndexOrThrow("title"));
				String content = cursor.getString(cursor
						.getColumnIndexOrThrow("content"));
				titles.add(title);
				contents.add(content);
			}
		}
	}

	private void copyHelpDb(String path) {
		try {
			FileOutputStream fos = null;
			InputStream assetsDbStream = getBaseContext().getAssets().open(
					"helpDB.db");
			if (assetsDbStream != null) {
				File dbFile = new File(path);
				if (!dbFile.exists()) {
					dbFile.createNewFile();
				}
				if (dbFile.exists()) {
					fos = new FileOutputStream(dbFile);
					int temp = 0;
					byte[] buffer = new byte[8 * 1024];
					// Copies in 8 KB chunks until read returns no more bytes.
					while ((temp = assetsDbStream.read(buffer)) > 0) {
						fos.write(buffer, 0, temp);
					}
				}
				if (fos != null) {
					fos.close();
				}
				assetsDbStream.close();
			}
		} catch (IOException e) {
			// On IOException the stack trace is printed, and onResume still goes on to open the
			// path.
			e.printStackTrace();
		}
	}

	private String getSdCardPath() {
		boolean exist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		String path = null;
		if (exist) {
			// The state constant is passed as the type argument, so the path is a subdirectory
			// with that name inside the app's external files directory.
			path = getExternalFilesDir(android.os.Environment.MEDIA_MOUNTED)
					.getAbsolutePath();
		}
		return path;
	}

	class HelpAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Reads the activity's titles list directly, so new rows appear only after
			// notifyDataSetChanged is called following loadItems.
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HelpViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new HelpViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.help_list_item, null);
				viewHolder.titleView = (TextView) convertView
						.findViewById(R.id.help_item_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (HelpViewHolder) convertView.getTag();
			}
			viewHolder.titleView.setText(titles.get(position));
			return convertView;
		}

		class HelpViewHolder {
			public TextView titleView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, HelpShowItemContentActivity.class);
		// The same position indexes both lists, which loadItems keeps aligned.
		intent.putExtra("title", titles.get(position));
		intent.putExtra("content", contents.get(position));
		startActivity(intent);
	}
}
