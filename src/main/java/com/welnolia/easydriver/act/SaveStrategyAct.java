/*
 * Shows a three-entry menu built from the parallel arrays itemTitles, itemIcons and itemIds.
 * buildItems turns entry i of each array into one map, and the list adapter renders these maps. A
 * click reads the stored id and dispatches to one of three handlers. The discount entry opens
 * FuelDiscountAct only for one city; the free-ticket entry always shows an unsupported dialog; the
 * saving entry opens SaveFuelActivity.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省钱攻略
 */
public class SaveStrategyAct extends BaseActivity {
	TextView titleView;
	String[] itemTitles = { "加油优惠", "节油秘籍", "免费门票" };
	int[] itemIcons = { R.drawable.fuel_discount, R.drawable.fuel_saving, R.drawable.free_ticket };
	/**
	 * Arbitrary distinct ids for the three entries. Because they are final ints initialised with
	 * constants, they are constant expressions and can serve as case labels in the click switch.
	 * Each must stay unique.
	 */
	private final int idDiscount = 273;
	private final int idSaving = 274;
	private final int idFreeTicket = 275;
	 
	int[] itemIds = { idDiscount, idSaving, idFreeTicket };
	ListView listView;
	ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_strategy);
		titleView = (TextView)findViewById(R.id.tv_name);
		titleView.setText("省钱攻略");
		initList();
	}

	final void onFreeTicketClick() {
		showFreeTicketUnsupported();
	}

	/**
	 * Opens FuelDiscountAct only when the stored user's city equals the single city name written
	 * here. Any other city, including null, gets the unsupported dialog with that city's name in
	 * its text.
	 */
	final void onDiscountClick() {
		String curCity = SessionStore.loadUserInfo(activity, null).getCity();
		if("北京市".equals(curCity)){
			startActivity(new Intent(activity, FuelDiscountAct.class));
		}else{
			showCityUnsupported(curCity);
		}
	}

	final void onSavingClick() {
		startActivity(new Intent(this, SaveFuelActivity.class));
	}

	/**
	 * Both dialogs reuse the no_data_notify layout and cannot be closed by touching outside, which
	 * leaves closing to the OK button's listener.
	 */
	public void showCityUnsupported(String cityName){
		final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.no_data_notify, null);
		TextView title = (TextView)layout.findViewById(R.id.diglog_content);
		title.setText("Sorry,暂不支持"+cityName+"查询。");
		View buttonOk = layout.findViewById(R.id.dialog_ok);
		buttonOk.setOnClickListener(new SaveStrategyDismissListener(this, dialog));
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void showFreeTicketUnsupported(){
		final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
		LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.no_data_notify, null);
		TextView title = (TextView)layout.findViewById(R.id.diglog_content);
		title.setText("Sorry,暂不支持免费门票操作！");
		View buttonOk = layout.findViewById(R.id.dialog_ok);
		buttonOk.setOnClickListener(new SaveStrategyCloseListener(this, dialog));
		dialog.setContentView(layout);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	class StrategyAdapter extends BaseAdapter{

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

		/**
		 * Each newly inflated row gets a fixed height of 130 pixels. The icon id was stored in the
		 * map as an Integer, so toString and parseInt turn it back into a resource id.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			StrategyItemHolder holder;
			if(convertView==null){
				convertView = LayoutInflater.from(activity).inflate(R.layout.save_strategy_item, null);
				holder = new StrategyItemHolder();
				holder.iconView = (ImageView)convertView.findViewById(R.id.lv_item_title_imgv);
				holder.titleView = (TextView)convertView.findViewById(R.id.lv_item_title);
				holder.moreView = (ImageView)convertView.findViewById(R.id.lv_item_more_imgv);
				convertView.setTag(holder);
				convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 130));
			}else{
				holder = (StrategyItemHolder)convertView.getTag();
			}
			holder.iconView.setImageResource(Integer.parseInt(items.get(position).get("img").toString()));
			holder.titleView.setText(items.get(position).get("title").toString());
			holder.moreView.setImageResource(R.drawable.save_strategy_nomal);
			return convertView;
		}

		class StrategyItemHolder{
			ImageView iconView;
			TextView titleView;
			ImageView moreView;
		}
	}

	/**
	 * 生成适配器的Item和动态数组对应的元素
	 */
	private void buildItems() {
		// Loops over itemIcons.length, so itemTitles and itemIds need at least as many entries or
		// the loop throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < itemIcons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("title", itemTitles[i]);
			map.put("img", itemIcons[i]);
			map.put("id", itemIds[i]);
			items.add(map);
		}
	}
	/**
	 * 初始化列表
	 */
	private void initList() {
		buildItems();
		listView = (ListView)findViewById(R.id.save_strategy_lv);
		StrategyAdapter adapter = new StrategyAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Dispatches on the id stored in the row's map rather than on position, so
				// reordering the three arrays together keeps each click tied to its title.
				int itemId = Integer.parseInt(items.get(position).get("id").toString());
				switch (itemId) {
				case idDiscount:
					onDiscountClick();
					break;
				case idFreeTicket:
					onFreeTicketClick();
					break;
				case idSaving:
					onSavingClick();
					break;
				default:
					break;
				}
			}
		});
	}
}
