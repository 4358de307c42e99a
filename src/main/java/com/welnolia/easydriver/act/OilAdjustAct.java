/*
 * Menu screen with two rows, leading to fuel-consumption comparison and refuel records. initItems
 * builds one map per row from parallel arrays, OilAdapter renders the maps, and item clicks go to
 * a listener bound to this activity. openOilCompare and openRefuelRecord each start the matching
 * activity.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class OilAdjustAct extends BaseActivity {

	TextView titleView;
	ListView listView;
	/**
	 * titles, icons and itemIds are read by the same index in initItems, so they must stay the
	 * same length. The loop runs over icons.length and throws if either of the other arrays is
	 * shorter.
	 */
	String[] titles = { "油耗对比", "加油记录" };
	int[] icons = { R.drawable.oil_compare, R.drawable.add_oil };
	private final int oilCompareId = 273;
	private final int addOilId = 274;
	int[] itemIds = { oilCompareId, addOilId };
	/**
	 * Each row map holds the keys title, img and id; the adapter reads only title and img.
	 */
	ArrayList<HashMap<String, Object>> items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oil_adjust);

		titleView = (TextView) findViewById(R.id.tv_name);
		titleView.setText("油耗校准");
		initListView();
	}

	final void openOilCompare() {
		Intent intent = new Intent(this, OilCompareAct.class);
		startActivity(intent);
	}

	final void openRefuelRecord() {
		Intent intent = new Intent(this, RefuelRecordAcitvity.class);
		startActivity(intent);
	}

	/**
	 * Appends rather than replaces, so a second call would list every row twice. It runs once,
	 * from onCreate.
	 */
	private void initItems() {
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", titles[i]);
			map.put("img", icons[i]);
			map.put("id", itemIds[i]);
			items.add(map);
		}
	}

	private void initListView() {
		initItems();
		listView = (ListView) findViewById(R.id.oil_adjust_lv);

		OilAdapter adapter = new OilAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OilAdjustItemClickListener(this));
	}

	class OilAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Returns the position, not the 273 or 274 id stored in the row map.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A row is inflated only when no recycled view is passed in. The ViewHolder kept in
			// the tag avoids repeating findViewById, and the fixed 130-pixel height is set once
			// per inflated row.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.save_strategy_item, null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (ImageView) convertView.findViewById(R.id.lv_item_title_imgv);
				viewHolder.title = (TextView) convertView.findViewById(R.id.lv_item_title);
				viewHolder.moreIcon = (ImageView) convertView.findViewById(R.id.lv_item_more_imgv);
				convertView.setTag(viewHolder);
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 130));
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// The icon is stored in the map as a boxed Object, so it is turned back into an int
			// resource id through its string form.
			viewHolder.icon.setImageResource(Integer.parseInt(items.get(position).get("img").toString()));
			viewHolder.title.setText(items.get(position).get("title").toString());
			viewHolder.moreIcon.setImageResource(R.drawable.save_strategy_nomal);
			return convertView;
		}

		class ViewHolder {
			ImageView icon;
			TextView title;
			ImageView moreIcon;
		}

	}
}
