/*
 * Routes a tapped row to a screen by the numeric "id" stored in its item map; ids with no case do
 * nothing.
 */
package com.welnolia.easydriver.act;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class OilAdjustItemClickListener implements AdapterView.OnItemClickListener {
	
	final OilAdjustAct activity;
	
	OilAdjustItemClickListener(OilAdjustAct activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each item must be a HashMap with an "id" entry whose text parses as an int; otherwise
		// the cast or parseInt throws.
		HashMap<String, Object> map = (HashMap<String, Object>) parent
				.getItemAtPosition(position);
		int position_index = Integer.parseInt(map.get("id").toString());
		switch (position_index) {
		// oil company comparison
		case 273:
			activity.openOilCompare();
			break;
		// refuel record
		case 274:
			activity.openRefuelRecord();
			break;
		}
	}
}
