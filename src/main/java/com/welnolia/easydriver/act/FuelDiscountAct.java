/*
 * Lists fuel discounts for the user's city. onCreate reads the city id and name from the stored
 * user info, starts loading, then attaches an adapter that draws rows from discountList. Loading
 * runs on a background thread given this activity, and loadDiscountHandler is built with it too.
 * Row clicks go to a listener that receives the city name.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.FormRequest;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加油优惠Activity
 */
public class FuelDiscountAct extends BaseActivity{
	
	TextView titleTv;
	
	String loadDiscountUrl = ServerConfig.backupActionUrl;
	
	ListView discountLv;
	DiscountAdapter adapter;
	/**
	 * Backing data for the adapter: each map is one row, read through its "title" and "price"
	 * keys.
	 */
	List<HashMap<String, String>> discountList = new ArrayList<HashMap<String,String>>();
	
	FormRequest appHelper;
	
	Handler loadDiscountHandler = new GasStationListHandler(FuelDiscountAct.this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fuel_discount);
		titleTv = (TextView) findViewById(R.id.tv_name);
		titleTv.setText("\u52a0\u6cb9\u4f18\u60e0");
		appHelper = new FormRequest();
		
		discountLv  = (ListView) findViewById(R.id.fuel_discount_lv);
		// loadUserInfo is called once for the id and again for the name.
		String cityid = SessionStore.loadUserInfo(activity, null).getCityid();
		String cityName = SessionStore.loadUserInfo(activity, null).getCity();
		loadDiscounts(cityid);
		adapter = new DiscountAdapter();
		discountLv.setAdapter(adapter);
		
		//适配器列表项的单击事件
		discountLv.setOnItemClickListener(new GasStationItemClickListener(FuelDiscountAct.this, cityName));
	}
	
	private void loadDiscounts(String cityid){
		// Without a network the method shows a message and returns before the dialog opens, so the
		// list stays empty.
		if(!NetworkUtil.isNetworkAvailable(activity)){
			SessionStore.showToast(activity, "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u6d4b\u4f60\u5f53\u524d\u7684\u7f51\u7edc\u662f\u5426\u8fde\u63a5\uff01", Toast.LENGTH_LONG).show();
			return;
		}
		loadingDialog.show();
		new GasStationNameThread(FuelDiscountAct.this, cityid).start();
	}
	
	class DiscountAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			// The row count follows discountList directly.
			return discountList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null, so rows are read by position from discountList, not through getItem.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows: a new row is inflated once and its holder kept in the tag, so
			// later calls skip findViewById.
			DiscountViewHolder holder = null;
			if(convertView == null){
				holder = new DiscountViewHolder();
				convertView = LayoutInflater.from(activity).inflate(R.layout.fuel_discount_item, null);
				
				holder.titleTv = (TextView) convertView.findViewById(R.id.fuel_discount_title);
				holder.priceTv = (TextView) convertView.findViewById(R.id.fuel_discount_price);
				
				convertView.setTag(holder);
			}else{
				holder = (DiscountViewHolder) convertView.getTag();
			}
			
			HashMap<String, String> info = discountList.get(position);
			// If a key is missing, setText gets null and the TextView shows empty text.
			holder.titleTv.setText(info.get("title"));
			holder.priceTv.setText(info.get("price"));
			return convertView;
		}
		
	}

	class DiscountViewHolder{
		TextView titleTv;
		TextView priceTv;
	}
	
	
}
