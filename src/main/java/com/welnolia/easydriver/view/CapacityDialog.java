/*
 * Shows one vehicle type's features in a list dialog, filtered by production year, and reports the
 * tapped feature to listener. Features arrive in one of two ways. A caller can pass them through
 * showFeatures. Otherwise a CapacityLoader thread fills features and autotype and posts a Message
 * to the ResultHandler, which closes the loading dialog and calls fillFields on its own thread.
 * The adapter reads the features field directly, so each replacement of that list must be followed
 * by notifyDataSetChanged before the dialog is shown.
 */
package com.welnolia.easydriver.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.act.common.ResultListener;
import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutotype;

import java.util.ArrayList;
import java.util.List;

public class CapacityDialog extends AlertDialog implements AdapterView.OnItemClickListener,
		ResultListener {

	public interface OnFeatureSelectedListener {
		void onSelected(BAutofeature feature);
	}

	/**
	 * Receives the tapped feature before the dialog closes; if it is null, a tap only closes the
	 * dialog.
	 */
	public OnFeatureSelectedListener listener;
	BAutotype autotype;
	List<BAutofeature> features = new ArrayList<BAutofeature>();
	FeatureAdapter adapter = new FeatureAdapter();
	ListView listView = new ListView(getContext());
	/**
	 * Its callback is this dialog, so loader results reach fillFields and dismissDialog here.
	 */
	ResultHandler handler;
	private LoadingDialog loading;
	private String year;

	public CapacityDialog(Context context) {
		super(context);
		setView(listView, 0, 0, 0, 0);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		handler = new ResultHandler(getContext());
		handler.callback = this;
		loading = LoadingDialog.create(getContext());
	}

	/**
	 * A repeat request for the same autotypeid reuses the loaded list without a network call; any
	 * other type starts a background load that ends in fillFields.
	 */
	public void loadFeatures(BAutotype autotype) {
		// Short-circuit matters: this.autotype is null until a loader has run, and it is only read
		// when it is set and features is non-empty.
		if (features.size() > 0 && this.autotype != null
				&& this.autotype.getAutotypeid().equals(autotype.getAutotypeid())) {
			show();
		} else {
			// 显示滚动框
			loading.show();
			// 开启一个异步加载线程
			new Thread(new CapacityLoader(this, autotype)).start();
		}
	}

	/**
	 * Replaces the list with apiList's entries for the given year and shows it; it does not store
	 * year or set autotype, so a later loadFeatures still loads.
	 */
	public void showFeatures(String year,List<BAutofeature> apiList) {
		this.features = filterByYear(apiList, year);
		Log.d("CarCapacityDialog", " brandList size = "+features.size());
		adapter.notifyDataSetChanged();
		show();
	}

	/**
	 * Builds a new list and leaves apiList as it was. Each feature's year is trimmed before the
	 * comparison but the year argument is not, so a padded feature year still matches while a
	 * padded argument matches nothing. Empty input gives an empty list.
	 */
	private List<BAutofeature> filterByYear(List<BAutofeature> apiList, String year) {

		List<BAutofeature> features = new ArrayList<BAutofeature>();
		for (BAutofeature feature : apiList) {
			if(feature.getProductyear().trim().equals(year)){
				features.add(feature);
			}
		}

		return features;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (listener != null) {
			// position indexes features directly, because the adapter maps one row to each entry
			// of that list.
			listener.onSelected(features.get(position));
		}
		cancel();
	}

	private class FeatureAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return features.size();
		}

		@Override
		public Object getItem(int position) {
			return features.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FeatureViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.dialog_content_item, null);
				holder = new FeatureViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.dialog_content);
				convertView.setTag(holder);
			} else {
				holder = (FeatureViewHolder) convertView.getTag();
			}
			holder.label.setText(features.get(position).getAutofeaname()
					.trim());
			return convertView;
		}
	}

	static class FeatureViewHolder {
		public TextView label;
	}

	@Override
	public void fillFields(Object obj) {
		// year is only written by nothing shown here, so after a load it may be null; filter only
		// when a year is set.
		if (year != null) {
			features = filterByYear(features, year);
		}
		adapter.notifyDataSetChanged();
		Log.d("SumDialog", adapter.getCount()+"onResult----------------");
		show();

	}

	@Override
	public void dismissDialog() {
		loading.cancel();
	}
}
