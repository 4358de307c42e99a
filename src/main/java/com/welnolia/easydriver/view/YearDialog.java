/*
 * Lets the user pick a production year for one vehicle type. loadFeatures shows the loading dialog
 * and starts a FeatureLoader thread, which fills features and posts to YearHandler. YearHandler
 * rebuilds years from those features, drops duplicates, sorts them in descending order through
 * sortYears and shows the list. A tap hands the chosen year, together with the full feature list,
 * to listener.
 */
package com.welnolia.easydriver.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.bean.BAutofeature;
import com.welnolia.easydriver.bean.BAutotype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class YearDialog extends AlertDialog implements AdapterView.OnItemClickListener {

	public interface OnYearSelectedListener{
		void onSelected(String year,List<BAutofeature> features);
	}
	
	public OnYearSelectedListener listener;
	/**
	 * Created during construction, so its messages are handled on the thread that built the
	 * dialog.
	 */
	Handler handler = new YearHandler(this);
	YearAdapter adapter = new YearAdapter();
	List<String> years = new ArrayList<String>();
	LoadingDialog loading = null;
	BAutotype autotype;
	List<BAutofeature> features = new ArrayList<BAutofeature>();
	Context context = null;
	
	public YearDialog(Context context) {
		super(context);
		this.context = context;
		loading = LoadingDialog.create(getContext());
		ListView listView = new ListView(getContext());
		setView(listView, 0, 0, 0, 0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * Works on this.years and ignores its argument; YearHandler passes that same list, so the
	 * result is the same. A HashSet drops duplicates and loses their order, and the descending
	 * sort then sets a fixed order: ["a","b","a"] becomes ["b","a"].
	 */
	List<String> sortYears(List<String> years) {
		//排序，去重
		HashSet<String> set=new HashSet<String>(this.years);  
		this.years.clear();  
		this.years.addAll(set);  
		Collections.sort(this.years, new ReverseComparator(this));
		return this.years;   
	}
	
	/**
	 * There is no cache here: every call fetches again, even for the same type.
	 */
	public void loadFeatures(BAutotype autotype){
		loading.show();
		new Thread(new FeatureLoader(this,autotype)).start();
	}

	class YearAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return years.size();
		}

		@Override
		public Object getItem(int position) {
			return years.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			YearViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_content_item, null);
				holder = new YearViewHolder();
				holder.label = (TextView) convertView.findViewById(R.id.dialog_content);
				convertView.setTag(holder);
			}else{
				holder = (YearViewHolder) convertView.getTag();
			}
			holder.label.setText(years.get(position));
			return convertView;
		}
		
	}
	
	static class YearViewHolder{
		public TextView label;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(listener!=null){
			// features is the whole list for the type, not just the chosen year;
			// CapacityDialog.showFeatures takes the same pair and filters by the year.
			listener.onSelected(years.get(position),features);
		}
		dismiss();
	}

	
}
