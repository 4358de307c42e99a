/*
 * Opens the car binding screen for a tapped car-list row, passing that row's "mab" value as the
 * "passBean" extra.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.Serializable;
import java.util.Map;

class CarItemClickListener implements OnItemClickListener{
    CarItemClickListener(CarListActivity activity){
        this.activity=activity;
    }
    private final CarListActivity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is cleared before the new screen starts; position indexes carList directly, so
        // rows must follow its order.
        activity.needRefresh=false;
        Intent intent = new Intent(activity, CarBindActivity.class);
        intent.putExtra("passBean", (Serializable) ((Map) activity.carList.get(position)).get("mab"));
        activity.startActivity(intent);
    }
}
