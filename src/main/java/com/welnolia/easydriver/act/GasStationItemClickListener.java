/*
 * Opens GasStationNavigationAct for the tapped station. It passes the station's title, latitude
 * and longitude from act.discountList, plus the city given at construction.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class GasStationItemClickListener implements AdapterView.OnItemClickListener {
	final FuelDiscountAct act;
	private final String city;

	GasStationItemClickListener(FuelDiscountAct act, String city) {
    	this.act = act;
    	this.city = city;
    }
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    	Intent intent = new Intent(act,GasStationNavigationAct.class);
    	// position indexes discountList directly, so the list must stay in the same order as the
    	// adapter rows.
    	intent.putExtra("title", act.discountList.get(position).get("title"));
        intent.putExtra("city", city);
        intent.putExtra("latitude", act.discountList.get(position).get("latitude"));
        intent.putExtra("longitude", act.discountList.get(position).get("longitude"));
        act.startActivity(intent);
        
    }
}
