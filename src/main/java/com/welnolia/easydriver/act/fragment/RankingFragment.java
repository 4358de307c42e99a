/*
 * Lists driving rankings and opens a detail screen for the tapped entry. onActivityCreated checks
 * the network, shows a loading dialog and starts a RankingLoadThread with this fragment. The
 * adapter reads the shared rankings list, which onCreateView sets to an empty list. The plates of
 * other cars are masked both in the rows and in the name passed to the detail screen; the current
 * car's own plate is shown in full.
 */
package com.welnolia.easydriver.act.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.act.R;
import com.welnolia.easydriver.act.RankingDetailedAct;
import com.welnolia.easydriver.bean.RankingBean;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class RankingFragment extends Fragment implements AdapterView.OnItemClickListener{

	ListView listView;
	LoadingDialog loadingDialog;
	RankingAdapter adapter;
	List<RankingBean> rankings = null;
	
	/**
	 * Built with this fragment when the fragment is constructed, before any view exists.
	 */
	Handler handler = new RankingHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ranking, container, false);
		listView = (ListView) view.findViewById(R.id.ranking_list);
		listView.setOnItemClickListener(this);
		loadingDialog = LoadingDialog.create(getActivity());
		rankings = new ArrayList<RankingBean>();
		adapter = new RankingAdapter();
		listView.setAdapter(adapter);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadRankingData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), RankingDetailedAct.class);
		// 自己的排名信息，名字用完整名字
		intent.putExtra("autoid", rankings.get(position).getAutoid().trim());
		String name = rankings.get(position).getAutonumber().trim();
		// 自己的名称用完整名称，别人的只显示前三位和末位
		if(rankings.get(position).getAutoid().equals(
				SessionStore.getCurrentCar(getActivity()).getAutoid().trim())) {
			intent.putExtra("name",name);
		} else {
			// Masking keeps the first three characters and the last one, so "ABC1234" becomes
			// "ABC***4". The substring call needs a name of at least three characters.
			char[] names = name.toCharArray();
			String formatName = name.substring(0, 3);
			intent.putExtra("name",formatName+"***"+names[names.length-1]);
		}
		getActivity().startActivity(intent);
	}
	
	private void loadRankingData() {
		if(!NetworkUtil.isNetworkAvailable(getActivity())){
            SessionStore.showToast(getActivity(), "网络不可用,请连接网络", Toast.LENGTH_SHORT).show();
        }else{
        	loadingDialog.show();
        	new RankingLoadThread(this).start();
        }
	}

	class RankingAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count reads rankings directly, so the list must be told to refresh after
			// rankings changes.
			return rankings.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			RankingViewHolder holder;
			if(view == null) {
				holder = new RankingViewHolder();
				view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_ranking, null);
				// Row height is fixed at 75, in raw pixels, as AbsListView.LayoutParams takes
				// them.
				view.setLayoutParams(new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT, 75));
				holder.numberText =	(TextView)view.findViewById(R.id.autonumber_tv);
				holder.cityRankText = (TextView) view.findViewById(R.id.cityrank_tv);
				holder.rankText = (TextView) view.findViewById(R.id.rank_tv);
				
				view.setTag(holder);
			} else {
				holder = (RankingViewHolder) view.getTag();
			}
			// 自己的名称用完整名称，别人的只显示前三位和末位
			String name = rankings.get(position).getAutonumber().trim();
			if(rankings.get(position).getAutoid().equals(SessionStore.getCurrentCar(getActivity()).getAutoid().trim())) {
				holder.numberText.setText(name);
			} else {
				char[] names = name.toCharArray();
				String formatName = name.substring(0, 3);
				holder.numberText.setText(formatName+"***"+names[names.length-1]);
			}
			// The city rank number is shown between a fixed prefix and suffix.
			holder.cityRankText.setText("业余" + rankings.get(position).getCityrank() + "段");
			int ranking = rankings.get(position).getRank();
			// A rank of 0 means not ranked, and the row shows a placeholder text instead of a
			// position.
			if(ranking == 0) {
				holder.rankText.setText("暂无排名");
			} else {
				holder.rankText.setText("第" + ranking + "名");
			}
			
			return view;
		}

		class RankingViewHolder {
			TextView numberText, cityRankText, rankText;
		}
	}
	
}
