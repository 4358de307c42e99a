/*
 * Shows a two-entry grid menu for car maintenance: maintenance records and reserved-maintenance
 * records. buildItems turns the parallel icon, title and id arrays into maps that a SimpleAdapter
 * binds to each grid cell. The item listener reads a cell's id to pick which history screen to
 * open, and shows a toast instead when the network is down.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;

public class CarAttendanceActivity extends BaseActivity {
	GridView gridView;
	/**
	 * One map per grid cell; the adapter reads only the image and text keys, while the click
	 * listener reads id.
	 */
	ArrayList<HashMap<String, Object>> menuItems = new ArrayList<HashMap<String,Object>>();
	int[] icons = new int[] { R.drawable.user_setting, R.drawable.car_manager};
	String[] titles = new String[] { "保养记录", "预约保养记录"};
	/**
	 * These ids must equal maintenanceId and reservationId, since the click switch compares
	 * against those constants.
	 */
	int[] optionIds = new int[] { 16, 17 };
	private final int maintenanceId = 16;
	private final int reservationId = 17;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_car_attendance);
		((TextView) findViewById(R.id.tv_name)).setText("汽车保养");
		gridView = (GridView) findViewById(R.id.car_attendance_gridview);
		// A transparent selector removes the default highlight on tapped cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Filled before the adapter is created, so the grid shows both entries on its first
		// layout.
		buildItems();
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                menuItems, R.layout.gridview_item, new String[] {
                        "gridview_img", "gridview_tv" }, new int[] {
                        R.id.gridview_img, R.id.gridview_tv });
		gridView.setAdapter(simpleAdapter);
		gridView.setOnItemClickListener(new AttendanceOptionListener());
	}

	private void buildItems() {
		// The loop length comes from icons, so titles and optionIds need at least as many entries.
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			item.put("gridview_img", icons[i]);
			item.put("gridview_tv", titles[i]);
			item.put("id", optionIds[i]);
			menuItems.add(item);
		}
	}

	class AttendanceOptionListener implements OnItemClickListener {
		@Override
		@SuppressWarnings("unchecked")
		public void onItemClick(AdapterView<?> parentview, View view1,
				int position, long id) {
			HashMap<String, Object> item;
			item = (HashMap<String, Object>) parentview.getItemAtPosition(position);
			// The stored value is a boxed int; going through toString and parseInt gives 16 or 17.
			// An id matching neither case does nothing.
			int resId = Integer.parseInt(item.get("id").toString());
			switch (resId) {
			case maintenanceId:
				// Network is checked on each tap; when it is down the switch exits without
				// starting anything.
				if (!NetworkUtil.isNetworkAvailable(activity)) {
                    SessionStore.showToast(
							CarAttendanceActivity.this, "操作失败，网络未连接！",
							Toast.LENGTH_LONG).show();
					break;
				}
				Intent intent = new Intent(activity, AttendanceHistoryActivity.class);
				startActivity(intent);
				break;
			case reservationId:
				if (!NetworkUtil.isNetworkAvailable(activity)) {
                    SessionStore.showToast(
							CarAttendanceActivity.this, "操作失败，网络未连接！",
							Toast.LENGTH_LONG).show();
					break;
				}
				Intent intent1 = new Intent(activity, AKeyReservationHistoryAct.class);
				startActivity(intent1);
				break;
			}
		}
	}
}
