/*
 * Handles car-list messages on the main thread. Message 291 carries the downloaded
 * List<BAutomobile>: buildCarItems turns each car into a row map, the first row's car becomes
 * selectedCar along with its modem info, and a SimpleAdapter binds the rows to new_car_list_item.
 * It then posts 4660 to activity.getCarsHandler; this handler's 4660 case refreshes the adapter.
 * 292 shows the top-right button when no rows exist and dismisses the loading dialog, 293 shows
 * the dialog, and any other code dismisses it.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BModeminfo;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CarListHandler extends Handler {
	final CarListActivity activity;
	CarListHandler(CarListActivity activity) {
		this.activity = activity;
	} 
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 291://处理获得车辆数据
			activity.loadingDialog.dismiss();
			// Unchecked cast: the sender must put a List<BAutomobile> in obj.
			List<BAutomobile> automobiles  = (List<BAutomobile>) msg.obj;
			// A null or empty list skips the adapter setup, so any earlier adapter and rows stay
			// in place.
			if(automobiles!=null&&!automobiles.isEmpty()){
			   if(activity.topRightButton!= null){
				   activity.topRightButton.setVisibility(View.GONE);
			   }
			   activity.carList = buildCarItems(automobiles);
			   activity.selectedCar = (BAutomobile) activity.carList.get(0).get("mab");
			   activity.modemInfo = activity.selectedCar.getModeminfo();
			   // Keys and view ids pair by index: "leftTop" goes to item_left_top, "center" to
			   // item_bind and "modeNumber" to item_cemao. "leftBottom" and "mab" are not bound to
			   // any view.
			   String[] fromStrings =new String[]{"bind_car_imgv","chexing","leftTop","center","modeNumber","bind_btn"};
			   int[] toInts = new int[]{R.id.bind_car_imgv,R.id.item_chexing,R.id.item_left_top,R.id.item_bind,R.id.item_cemao,R.id.bind_btn};
			   activity.carAdapter = new SimpleAdapter(activity.activity, activity.carList, R.layout.new_car_list_item, fromStrings, toInts);
			   activity.listView.setAdapter(activity.carAdapter);
			   activity.refreshView.onRefreshComplete();
			}
			activity.getCarsHandler.sendEmptyMessage(4660);
			break;
		case 4660:
			if(activity.carAdapter!= null){
				activity.carAdapter.notifyDataSetChanged();
			}
			break;
		case 292:
			// Shows the button only when no rows are displayed, the reverse of 291 hiding it.
			if(activity.carAdapter == null|| activity.carAdapter.getCount() < 1) {
				activity.topRightButton.setVisibility(View.VISIBLE);
			}
			activity.loadingDialog.dismiss();
			break;
		case 293:
			activity.loadingDialog.show();
			break;
		default:
			activity.loadingDialog.dismiss();
		}
		
	}
	/**
	 * Builds one row map per car, in input order. With exactly one car that has a non-empty modem
	 * number, that car is also saved as the user's current car and a CAR_CHANGED broadcast is
	 * sent. Each row keeps the car object under "mab"; the icon and button label depend on the
	 * status text.
	 */
	@SuppressWarnings("null")
	private List<Map<String, Object>> buildCarItems(List<BAutomobile> cars){
		List<Map<String, Object>> carItems = new ArrayList<Map<String,Object>>();
		if(cars.size()==1){
		   // Runs once, because the list has exactly one car here.
		   for(int i = 0;i<cars.size();i++){
			   BAutomobile carInfo = cars.get(i);
			   BModeminfo modemInfo = carInfo.getModeminfo();
			   if(modemInfo!=null){
				   String code = modemInfo.getModemnumber();
				   if(code != null&& !"".equals(code)){
					   UserInfo userInfo = SessionStore.loadUserInfo(activity.activity, null);
					   if(userInfo != null){
						   userInfo.setCurrent_Car(carInfo);
						   SessionStore.saveUserInfo(activity.activity, userInfo.getUsername(), userInfo);
						   activity.sendBroadcast(new Intent("com.welnolia.easydriver.action.CAR_CHANGED"));
					   }
				   }
			   }
		   }
		}
		
		for (BAutomobile car : cars) {
			String leftTop = "";
			if(car.getAutofeature() != null){
				leftTop = car.getAutofeature().getAutofeaname();
			}
			String leftBottom = car.getAutonumber();
			// 设置该车辆的绑定状态
			String status = getBindStatus(car);
			// getAutotype() must be non-null here; after the loop, carType holds the type of the
			// last car.
			String typeName = car.getAutotype().getAutotypename();
			activity.carType = typeName;
			BModeminfo modeminfo = car.getModeminfo();
			String modeNumber = "";
			if(modeminfo != null){
				modeNumber = modeminfo.getModemnumber();
			}
			Map<String, Object> item = new HashMap<String, Object>();		
			item.put("leftTop", leftTop.trim().replace('\n', ' '));
			item.put("leftBottom", leftBottom.trim());
			item.put("center", status.trim());
			item.put("mab", car );
			item.put("modeNumber", modeNumber);
			item.put("chexing", typeName.trim());
			// Example: a car with a modem number set gets the bind_car icon and the 解绑 label;
			// without one it gets unbind_car and 绑定.
			if (status.equals("车猫已绑定")) {
				item.put("bind_car_imgv", R.drawable.bind_car);
				item.put("bind_btn","解绑");
			} else {
				if (status.equals("车猫未绑定")) {
					item.put("bind_car_imgv", R.drawable.unbind_car);
					item.put("bind_btn","绑定");
				}
			}
			carItems.add(item);
		}
		return carItems;
	}
	
	/**
	 * Returns 车猫已绑定 whenever the car has a non-empty modem number, whether or not its id matches
	 * the current car id. A null car, null modem info or an empty number gives 车猫未绑定.
	 */
	private String getBindStatus(BAutomobile car) {
		String status;
		String carId = SessionStore.getCurrentCarId(activity.activity);
		if (car == null) {
			status = "车猫未绑定";
		} else {
			BModeminfo modeminfo = car.getModeminfo();
			if (modeminfo != null) {
				String code = modeminfo.getModemnumber();
				if (code == null || "".equals(code)) {
					status = "车猫未绑定";
				} else {
					if (carId != null && carId.equals(car.getAutoid())) {
						status = "车猫已绑定";
					} else {
						status = "车猫已绑定";
					}
				}
			} else {
				status = "车猫未绑定";
			}
		}
		return status;
	}
	
	
}
