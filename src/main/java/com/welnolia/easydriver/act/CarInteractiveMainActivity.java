/*
 * Builds a three-cell menu grid for the car-friend features and opens the matching activity when a
 * cell is tapped. loadItems turns the parallel arrays into one map per cell, and SimpleAdapter
 * binds each map's image and title keys to the cell views. The click listener ignores the position
 * and reads the stored "id" key to choose the activity. onResume and onPause report page open and
 * close through a new StatisticalModel each time.
 */
package com.welnolia.easydriver.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welnolia.easydriver.request.StatisticalModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CarInteractiveMainActivity extends FragmentActivity {

    GridView gridView;
    ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    /**
     * These ids must be compile-time constants because the click listener uses them as switch case
     * labels.
     */
    final private int rankingId = 16;
    final private int expertId = 17;
    final private int habitId = 18;
    /**
     * The three arrays are parallel: index i in each describes the same cell. loadItems loops over
     * iconIds.length, so titles and itemIds need at least that many entries.
     */
    int[] iconIds = new int[]{R.drawable.rank, R.drawable.yjt_expert, R.drawable.driver_habit};
    int[] itemIds = new int[]{rankingId, expertId, habitId};
    String[] titles = new String[]{"等级排名", "易驾通专家", "驾驶行为"};

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carinteractive_main);
        TextView title = (TextView) findViewById(R.id.tv_name);
        title.setText("车友互动");
        gridView = (GridView) findViewById(R.id.carinteractive_main_gridview);
        loadItems();
        SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.gridview_item,
                new String[]{"gridview_img", "gridview_tv"}, new int[]{R.id.gridview_img, R.id.gridview_tv});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener());

    }

    private void loadItems() {

        for (int i = 0; i < iconIds.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("gridview_img", iconIds[i]);
            map.put("gridview_tv", titles[i]);
            // The adapter does not bind "id"; it travels in the map only so the click listener can
            // tell cells apart.
            map.put("id", itemIds[i]);
            items.add(map);
        }
    }

    private void openRanking() {
        startActivity(new Intent(this, RankingAct.class));
    }

    private void openExpert() {
        startActivity(new Intent(this, YJTTravelAct.class));
    }

    private void openDriverHabit() {
        startActivity(new Intent(this, CarInteractiveActivity.class));
    }

    public void clickBack(View v) {
        finish();
    }

    protected void onResume() {
        super.onResume();
        StatisticalModel model = new StatisticalModel(this);
        model.reportPageOpen();
    }

    protected void onPause() {
        super.onPause();
        StatisticalModel model = new StatisticalModel(this);
        model.reportPageClose();
    }

    class GridItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            HashMap<String, Object> item = (HashMap<String, Object>) parent
                    .getItemAtPosition(position);
            // The map stores Object, so the value goes through toString and back to int: a stored
            // 17 gives "17", then 17, which opens the expert screen. An id with no case does
            // nothing.
            int which = Integer.parseInt(item.get("id").toString());
            switch (which) {
                case rankingId:
                    openRanking();
                    break;
                case expertId:
                    openExpert();
                    break;
                case habitId:
                    openDriverHabit();
                    break;
            }
        }

    }
}
