/*
 * Builds the settings screen as a grid of eight entries from three parallel arrays: icons, labels
 * and numeric ids. loadGridItems packs each triple into a map, and SimpleAdapter binds only the
 * icon and label to the cell views. A click reads the numeric id back from the map and dispatches
 * on it. Car management, update check and insurance first require a network connection. Insurance
 * either opens its settings when the session holds a car id, or first loads the user's car data on
 * a background thread. Exit shows a logout dialog.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.network.UpdateHelper;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.request.StatisticalModel;

import java.util.ArrayList;
import java.util.HashMap;

public class SettingActivity extends BaseActivity {
    GridView gridView;
    ArrayList<HashMap<String, Object>> gridItems = new ArrayList<HashMap<String, Object>>();
    /**
     * iconIds, labels and itemIds are parallel: index i of each describes the same cell, so all
     * three must keep the same order and length.
     */
    int[] iconIds = {//item图标
            R.drawable.user_setting,
            R.drawable.car_manager,
            R.drawable.check_update,
            R.drawable.setting_about,
            R.drawable.setting_help,
            R.drawable.user_feedback,
            R.drawable.setting_insure,
            R.drawable.exit_app
    };
    String[] labels = {//item文字
            "用户设置",
            "车辆管理",
            "检测更新",
            "关于",
            "帮助",
            "用户反馈",
            "保险",
            "退出登录",
    };
    /**
     * These are constant instance fields with literal values, which is what lets ItemClickListener
     * use them as switch case labels. itemIds matches them to cells by position, from 16 for user
     * settings to 23 for exit.
     */
    private final int userSettingId = 16;
    private final int carManagerId = 17;
    private final int checkUpdateId = 18;
    private final int aboutId = 19;
    private final int helpId = 20;
    private final int feedbackId = 21;
    private final int insureId = 22;
    private final int exitId = 23;
    int[] itemIds = new int[]{userSettingId, carManagerId, checkUpdateId, aboutId, helpId, feedbackId, insureId, exitId};
    StatisticalModel logger;
    Handler handler = new SettingHandler(this);
    String serverAddress = ServerConfig.backupActionUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setContentView(R.layout.new_activity_setting);
        logger = new StatisticalModel(this);
        TextView textViewTitle = (TextView) this.findViewById(R.id.tv_name);
        textViewTitle.setText("系统设置");
        gridView = (GridView) this.findViewById(R.id.main_gridview);
        // A transparent selector removes the default highlight when a grid cell is pressed.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        loadGridItems();
        // Only the "gridview_img" and "gridview_tv" keys are bound to views; the "id" key is kept
        // in each map just for the click dispatch.
        SimpleAdapter sim_adapter = new SimpleAdapter(this, gridItems, R.layout.gridview_item,//总的界面
                new String[]{
                        "gridview_img",
                        "gridview_tv"},
                new int[]{
                        R.id.gridview_img,
                        R.id.gridview_tv
                });
        gridView.setAdapter(sim_adapter);
        gridView.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * 退出窗
     */
    private void showExitDialog() {
        Dialog exitDialog = new Dialog(activity, R.style.custom_dialog);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View exitDialogView = inflater.inflate(R.layout.exit_dialog, null);
        View exitButton = exitDialogView.findViewById(R.id.dialog_exit);
        View cancleButton = exitDialogView.findViewById(R.id.dialog_exit_cancle);
        // Both button listeners get this activity and the dialog instance they act on.
        exitButton.setOnClickListener(new LogoutClickListener(this, exitDialog));
        cancleButton.setOnClickListener(new ExitDialogCancelListener(this, exitDialog));// 取消按钮监听;
        exitDialog.setContentView(exitDialogView);
        // Touching outside the dialog does not close it.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
    }

    private void loadGridItems() {
        // The loop length comes from iconIds alone: a shorter labels or itemIds array throws
        // ArrayIndexOutOfBoundsException, and extra entries are ignored. For example, i = 0 yields
        // the user_setting icon, "用户设置" and id 16.
        for (int i = 0; i < iconIds.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("gridview_img", iconIds[i]);
            map.put("gridview_tv", labels[i]);
            map.put("id", itemIds[i]);
            gridItems.add(map);
        }
    }

    private void fetchUserData(String userId) {
        // The loading dialog is shown before the fetch thread starts, so it is already visible
        // while the car data loads.
        loadingDialog.show();
        new CarInfoFetchThread(this, userId).start();
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is one of the maps built by loadGridItems, so the unchecked cast holds.
            HashMap<String, Object> item = (HashMap<String, Object>) parent.getItemAtPosition(position);
            // The id is stored as an Integer, so toString and parseInt recover it; for example,
            // the insurance cell gives 22 and lands in the insureId case.
            int id1 = Integer.parseInt(item.get("id").toString());
            switch (id1) {
                case userSettingId: {
                    // With ServerConfig.debugEnabled set, this entry only shows the guest-identity
                    // message and never opens UserSettingActivity.
                    if (ServerConfig.debugEnabled) {
                        showMessageDialog("对不起，游客身份无法进行用户设置操作，请前往注册界面进行注册！");
                        break;
                    }
                    Intent intent1 = new Intent(activity, UserSettingActivity.class);
                    startActivity(intent1);
                    break;
                }
                case carManagerId: {
                    // Car management, update check and insurance all toast the same offline
                    // message and do nothing else when no network is available.
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        SessionStore.showToast(SettingActivity.this, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
                    } else {
                        Intent intent2 = new Intent(activity, CarListActivity.class);
                        startActivity(intent2);
                    }
                    break;
                }
                case checkUpdateId:
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        SessionStore.showToast(SettingActivity.this, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
                    } else {
                        //记录功能使用统计
                        logger.sendFunctionRecord("1190000001");
                        UpdateHelper.checkForUpdate(activity);
                    }
                    break;
                case aboutId: {
                    Intent intent3 = new Intent(activity, AboutActivity.class);
                    startActivity(intent3);
                    break;
                }
                case helpId: {
                    Intent intent5 = new Intent(activity, HelpActivity.class);
                    startActivity(intent5);
                    break;
                }
                case feedbackId: {
                    Intent intent6 = new Intent(activity, FeedBackActivity.class);
                    startActivity(intent6);
                    break;
                }
                case insureId:
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        SessionStore.showToast(SettingActivity.this, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
                    } else {
                        // A null or empty session car id triggers a fetch of the logged-in user's
                        // car data instead of opening InsureSettingActivity; a non-empty id goes
                        // straight to that screen.
                        String sessionCarId = SessionStore.getSessionCarId();
                        if (sessionCarId == null || sessionCarId.equals("")) {
                            // loadUserInfo is called with null as its second argument, and only
                            // the user id of its result is used.
                            String userId = SessionStore.loadUserInfo(activity, null).getUserId();
                            fetchUserData(userId);
                        } else {
                            Intent intent7 = new Intent(activity, InsureSettingActivity.class);
                            startActivity(intent7);
                        }
                    }
                    break;
                case exitId:
                    showExitDialog();
                    break;
            }
        }
    }


}
