/*
 * Shows the vehicle corporations in a list dialog and hands the tapped one to listener. A
 * CorpLoader thread loads the list, stores it in corps and posts to the ResultHandler. That
 * handler closes the loading dialog and, for a parsed result, calls fillFields to refresh the
 * adapter and show the dialog. Later calls reuse the stored list.
 */
package com.welnolia.easydriver.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.BAutocorporation;

import java.util.ArrayList;

public class CorpDialog extends AlertDialog implements AdapterView.OnItemClickListener, ResultListener {

	public interface OnCorpSelectedListener {
		void onSelected(BAutocorporation corp);
	}

	public OnCorpSelectedListener listener;
	ArrayList<BAutocorporation> corps = new ArrayList<BAutocorporation>();
	CorpAdapter adapter = new CorpAdapter();
	ListView listView = new ListView(getContext());
	ResultHandler handler;
	private LoadingDialog loading;

	public CorpDialog(Context context) {
		super(context);
		setView(listView, 0, 0, 0, 0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		handler = new ResultHandler(getContext());
		handler.callback = this;
		loading = LoadingDialog.create(getContext());
	}

	/**
	 * A non-empty corps acts as the cache, so a loaded list is never fetched again for this
	 * dialog; an empty list, including one left by a failed or empty load, triggers a new fetch.
	 */
	public void showOrLoad() {
		if (corps.size() > 0) {
			show();
		} else {
			loading.show();
			new Thread(new CorpLoader(this)).start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		if (listener != null) {
			listener.onSelected(corps.get(position));
		}
		cancel();
	}

	private class CorpAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return corps.size();
		}

		@Override
		public Object getItem(int position) {
			return corps.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows reuse the holder stored as the view tag, so findViewById runs once for
		 * each created row; the name is trimmed before display.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CorpViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.dialog_content_item, null);
				holder = new CorpViewHolder();
				holder.label = (TextView) convertView
						.findViewById(R.id.dialog_content);
				convertView.setTag(holder);
			} else {
				holder = (CorpViewHolder) convertView.getTag();
			}
			holder.label.setText(corps.get(position).getAutocorname().trim());
			return convertView;
		}

	}

	static class CorpViewHolder {
		public TextView label;
	}

	@Override
	public void fillFields(Object obj) {
		adapter.notifyDataSetChanged();
		show();
	}

	@Override
	public void dismissDialog() {
		loading.cancel();
	}
}
