/*
 * Builds a four-cell travel menu (traffic, navigation, violation lookup, rescue) and opens the
 * matching screen on tap. loadItems turns the parallel arrays into one map per cell, SimpleAdapter
 * binds image and title, and the click listener switches on the stored "id". Navigation records a
 * usage statistic and then launches Baidu Map if its package is installed, or otherwise asks the
 * user to install it. Violation lookup needs a current car in SessionStore and debugEnabled
 * switched off.
 */
package com.welnolia.easydriver.act;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarTravelAct extends BaseActivity {

    GridView gridView;
    ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
    final private int trafficId = 16;
    final private int navigationId = 17;
    final private int rulesId = 18;
    final private int rescueId = 19;
    /**
     * Parallel arrays: index i of each describes the same cell, and loadItems loops over
     * iconIds.length.
     */
    int[] iconIds = new int[]{R.drawable.traffic, R.drawable.navigation, R.drawable.break_rules_find, R.drawable.emergency_rescue};
    int[] itemIds = new int[]{trafficId, navigationId, rulesId, rescueId};
    String[] titles = new String[]{"实时路况", "导航", "违章查询", "紧急救援"};
    TextView titleText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_travel);
        titleText = (TextView) findViewById(R.id.tv_name);
        titleText.setText("车辆出行");
        gridView = (GridView) findViewById(R.id.car_travel_gridview);
        // A transparent selector stops the grid from drawing a highlight on the pressed cell.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        loadItems();
        SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.gridview_item,
                new String[]{"gridview_img", "gridview_tv"}, new int[]{R.id.gridview_img, R.id.gridview_tv});
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new TravelItemClickListener());
    }

    private void openTraffic() {
        startActivity(new Intent(this, TrafficAct.class));
    }

    private void clickNavigation() {
        StatisticalModel statModel = new StatisticalModel(this);
        statModel.sendFunctionRecord("1150000001");
        openBaiduMap();
    }

    private void openBreakRules() {
        // The car check comes first, so with no current car the toast shows even when debugEnabled
        // is set.
        if (SessionStore.getCurrentCar(this) == null) {
            SessionStore.showToast(this, "请先到车辆管理界面绑定车猫！", Toast.LENGTH_SHORT).show();
        } else {
            if (ServerConfig.debugEnabled) {
                showMessageDialog("对不起，游客身份无法进行违章查询设置操作，请前往注册界面进行注册！");
            } else {
                Intent intent = new Intent(this, BreakRulesFindAct.class);
                startActivity(intent);
            }
        }
    }

    private void openEmergencyRescue() {
        startActivity(new Intent(this, EmergencyRescueAct.class));
    }

    public void openBaiduMap() {

        // Installation is decided by an exact package-name match over all installed packages.
        boolean isInstall = isPackageInstalled(this, "com.baidu.BaiduMap");

        if (isInstall == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CarTravelAct.this);
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");

            // Confirm hands this activity to CarTravelNavListener; cancel uses
            // CarTravelDismissListener.
            builder.setPositiveButton("确认", new CarTravelNavListener(this));

            builder.setNegativeButton("取消", new CarTravelDismissListener(this));

            builder.create().show();

        } else {

            try {
                // Intent.getIntent parses an intent: URI with scheme bdapp and package
                // com.baidu.BaiduMap; on URISyntaxException the trace is printed and nothing
                // opens.
                Intent intent = Intent.getIntent("intent://map#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

    }

    private boolean isPackageInstalled(Context context, String packageName) {
        // Collects the names of every installed package (flags 0) and checks membership; a null
        // list yields false.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String packName = pinfo.get(i).packageName;
                pName.add(packName);
            }
        }
        return pName.contains(packageName);
    }

    class TravelItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            HashMap<String, Object> item = (HashMap<String, Object>) parent
                    .getItemAtPosition(position);
            // The stored Integer is turned back into an int through its string form; an id with no
            // case does nothing.
            int which = Integer.parseInt(item.get("id").toString());
            switch (which) {
                case trafficId:
                    openTraffic();
                    break;
                case navigationId:
                    clickNavigation();
                    break;
                case rulesId:
                    openBreakRules();
                    break;
                case rescueId:
                    openEmergencyRescue();
                    break;
            }
        }

    }

    private void loadItems() {

        for (int i = 0; i < iconIds.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("gridview_img", iconIds[i]);
            map.put("gridview_tv", titles[i]);
            // "id" is not bound by the adapter; it is kept only so the click listener can identify
            // the cell.
            map.put("id", itemIds[i]);
            items.add(map);
        }
    }


}
