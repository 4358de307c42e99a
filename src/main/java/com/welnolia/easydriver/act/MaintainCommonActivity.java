/*
 * Shows a list of maintenance tip titles and opens a detail screen for the tapped one. On create,
 * the adapter is bound to the initially empty items list, and loadData shows the loading dialog
 * and starts a MaintainCommonThread that is given this activity. Tapping a row passes that item's
 * title and comment id to MaintainCommonDetailActivity as the extras "title" and "commentid".
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.bean.MaintainCommonBean;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.FormRequest;

import java.util.ArrayList;

public class MaintainCommonActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private ListView listView;
	FormRequest apiHelper;
	String listKey = ServerConfig.serverUrl;
	String typeKey = ServerConfig.findMaintainCommentAction;
	MaintainCommonAdapter adapter;
	/**
	 * Single backing list that both the adapter and onItemClick index by row position; it starts
	 * empty, so the list shows no rows until it is filled.
	 */
	ArrayList<MaintainCommonBean> items = new ArrayList<MaintainCommonBean>();
	Handler handler = new MaintainListHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_or_action);
		((TextView) findViewById(R.id.tv_name)).setText("保养常识");

		apiHelper = new FormRequest();
		listView = (ListView) findViewById(R.id.help_listview);
		listView.setOnItemClickListener(this);

		adapter = new MaintainCommonAdapter();
		listView.setAdapter(adapter);

		// Runs after the adapter is attached, so anything the worker puts into items has a list to
		// show in.
		loadData();
	}

	private void loadData() {
		// The dialog is shown before the worker starts; nothing in this class dismisses it.
		loadingDialog.show();
		Thread workThread = new MaintainCommonThread(this);
		workThread.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(this, MaintainCommonDetailActivity.class);
		// The row position is used directly as the items index, which matches getItemId returning
		// the position.
		String title = items.get(position).getCommenttitle();
		i.putExtra("title", title);
		i.putExtra("commentid", items.get(position).getCommentid());
		startActivity(i);
	}

	class MaintainCommonAdapter extends BaseAdapter {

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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Only a fresh inflate builds a holder; recycled rows reuse the holder stored in their
			// tag, which saves repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(activity).inflate(
						R.layout.help_list_item, null);
				holder.titleView = (TextView) convertView
						.findViewById(R.id.help_item_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The title is reread on every bind, so a recycled row always shows its new position's
			// item.
			CharSequence newTitle = items.get(position).getCommenttitle();
			holder.titleView.setText(newTitle);
			return convertView;
		}

		class ViewHolder {
			public TextView titleView;
		}
	}
}
