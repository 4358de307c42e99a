/*
 * Shows a car's driving-score breakdown as thirteen labelled rows. The autoid and name come from
 * the intent extras, and the name forms the title. Each row first shows a placeholder;
 * loadRankingData then fetches the values on a background thread, and the handler bound to this
 * activity receives them.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class RankingDetailedAct extends BaseActivity {

	ListView listView;
	List<Object> values;
	RankingAdapter adapter;
	/**
	 * Labels in display order. Their count fixes the adapter's row count, so values must hold at
	 * least as many entries.
	 */
	String[] itemNames = { "超速行驶时间", "高速行驶时间", "中速行驶时间", "低速行驶时间", "怠速时间", 
			"行车路段得分", "急加速次数得分", "急减速次数得分",
			"急转弯次数得分", "里程得分", "疲劳驾驶次数", "夜间驾驶次数", "综合得分" };

	String autoId;
	Handler handler = new RankingDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking_detailed);

		autoId = getIntent().getStringExtra("autoid");

		TextView titleView = (TextView) findViewById(R.id.tv_name);
		String carNo = getIntent().getStringExtra("name");
		titleView.setText(carNo + "排名详细信息");

		listView = (ListView) findViewById(R.id.ranking_detailed_listview);
		values = new ArrayList<Object>();

		// One "***" per label, so every row has text before the fetch completes, or when it never
		// runs.
		for (int i = 0; i < itemNames.length; i++) {
			values.add("***");
		}

		adapter = new RankingAdapter();
		listView.setAdapter(adapter);

		loadRankingData();

	}

	/**
	 * When offline, a toast is shown and the placeholders stay on screen.
	 */
	private void loadRankingData() {
		if (!NetworkUtil.isNetworkAvailable(this)) {
			SessionStore.showToast(this, "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
			return;
		}
		loadingDialog.show();
		new FetchRankingDetailThread(this).start();

	}

	class RankingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return itemNames.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns null; getView reads from itemNames and values by position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.rank_detailed_list_item, null);
				// Fixed 75-pixel row height, set only on freshly inflated rows.
				convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 75));
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.rank_detailed_list_item_name);
				viewHolder.valueView = (TextView) convertView.findViewById(R.id.rank_detailed_list_item_value);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.nameView.setText(itemNames[position]);
			// Concatenating with "" turns any stored value, including a number, into text; a null
			// entry would show as "null".
			viewHolder.valueView.setText(values.get(position) + "");
			return convertView;
		}

		class ViewHolder {
			TextView nameView;
			TextView valueView;
		}
	}

}
