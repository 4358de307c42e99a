/*
 * Shows one corporation's vehicle types in a list dialog and reports the tapped type to listener.
 * Types already fetched are kept in typeCache by corporation id. Otherwise a TypeLoader thread
 * fetches them, writes types and the cache, and posts to the ResultHandler, which closes the
 * loading dialog and calls fillFields to refresh and show the list.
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
import com.welnolia.easydriver.bean.BAutotype;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeDialog extends AlertDialog implements AdapterView.OnItemClickListener,
		ResultListener {

	public interface OnTypeSelectedListener {
		void onSelected(BAutotype type);
	}

	public OnTypeSelectedListener listener;
	/**
	 * Keyed by autocorid; a stored null or empty list counts as a miss, so such a corporation is
	 * fetched again on every request.
	 */
	HashMap<String, ArrayList<BAutotype>> typeCache = new HashMap<String, ArrayList<BAutotype>>();
	ArrayList<BAutotype> types = new ArrayList<BAutotype>();
	TypeAdapter adapter = new TypeAdapter();
	ListView listView = new ListView(getContext());
	ResultHandler handler;
	private LoadingDialog loading;

	public TypeDialog(Context context) {
		super(context);
		setView(listView, 0, 0, 0, 0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		handler = new ResultHandler(getContext());
		handler.callback = this;
		loading = LoadingDialog.create(getContext());
	}

	/**
	 * On a hit the cached list becomes types directly and the adapter shows it after
	 * notifyDataSetChanged. On a miss, types keeps the previous corporation's list until
	 * TypeLoader replaces it.
	 */
	public void loadTypes(BAutocorporation corp) {
		if (typeCache.get(corp.getAutocorid()) != null
				&& typeCache.get(corp.getAutocorid()).size() > 0) {
			types = typeCache.get(corp.getAutocorid());
			adapter.notifyDataSetChanged();
			show();
		} else {
			loading.show();
			new Thread(new TypeLoader(this, corp)).start();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			// position maps directly onto types, because the adapter exposes that list as one row
			// per entry.
			listener.onSelected(types.get(position));
		}
		cancel();
	}

	private class TypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return types.size();
		}

		@Override
		public Object getItem(int position) {
			return types.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TypeViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.dialog_content_item, null);
				holder = new TypeViewHolder();
				holder.label = (TextView) convertView
						.findViewById(R.id.dialog_content);
				convertView.setTag(holder);
			} else {
				holder = (TypeViewHolder) convertView.getTag();
			}
			holder.label.setText(types.get(position).getAutotypename().trim());
			return convertView;
		}
	}

	static class TypeViewHolder {
		public TextView label;
	}

	/**
	 * Runs on the handler's thread after TypeLoader has already replaced types.
	 */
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
