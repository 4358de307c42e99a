/*
 * Shows a list of fault details passed in by the launching screen. onCreate reads a list of
 * CheckCarBean from the intent extra "list", turns each entry into one "C:D" line, and binds the
 * lines to ccd_tv_content through a SimpleAdapter.
 */
package com.welnolia.easydriver.act;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.welnolia.easydriver.bean.bussinessbean.CheckCarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckCarDetailActivity extends BaseActivity {

    private ListView checkList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_car_detail);
        checkList = (ListView) this.findViewById(R.id.ckd_lv);

        ((TextView) this.findViewById(R.id.tv_name)).setText("故障详情");

        // getExtras() returns null when no extras were sent, so the launcher must include "list".
        Bundle bundle = this.getIntent().getExtras();
        List<CheckCarBean> list = (List<CheckCarBean>) bundle.get("list");
        List<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
        String bean;
        CheckCarBean carType;
        for (int i = 0; i < list.size(); i++) {
            carType = list.get(i);
            // Joins getC() and getD() with a colon: values "A" and "B" give "A:B". A null getC()
            // becomes the text "null".
            bean = new StringBuilder(String.valueOf(carType.getC())).append(":").append(carType.getD()).toString();
            Map<String, String> map = new HashMap<String, String>();
            map.put("content", bean);
            mapList.add(map);
        }
        String[] from = new String[]{"content"};
        int[] to = new int[]{R.id.ccd_tv_content};
        SimpleAdapter adapter = new SimpleAdapter(this, mapList, R.layout.check_car_detail_item, from, to);
        adapter.notifyDataSetChanged();
        checkList.setAdapter(adapter);

    }


}
