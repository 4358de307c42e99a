/*
 * Lists the user's cars and handles binding and unbinding of each car's modem. onCreate reads the
 * user id from SessionStore, starts a load, and attaches refresh, click and long-click listeners
 * that each hold this activity. Loads and unbinds run on plain threads (CarListLoader,
 * CarStatusLoader). getCarsHandler and bindHandler are also built around this activity, and
 * carList is read only after it has been filled. cominBind either sends an unbound car to the bind
 * screen or asks to confirm the unbind.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.BModeminfo;
import com.welnolia.easydriver.consts.ServerConfig;
import com.welnolia.easydriver.network.NetworkUtil;
import com.welnolia.easydriver.request.SessionStore;
import com.welnolia.easydriver.view.RefreshableView;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 车辆管理
 *
 */
public class CarListActivity extends BaseActivity {

    RefreshableView refreshView;
    Button topRightButton;
    List<Map<String, Object>> carList;
    /**
     * Starts true and is cleared before leaving for the bind or add screens.
     */
    boolean needRefresh = true;
    SimpleAdapter carAdapter = null;
    ListView listView;
    String userId = "";
    String carType = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_carlist);

        ((TextView) this.findViewById(R.id.tv_name)).setText("车辆管理");
        topRightButton = (Button) findViewById(R.id.top_right_button);

        listView = (ListView) this.findViewById(R.id.list_view);
        refreshView = (RefreshableView) findViewById(R.id.refreshable_view);

        // The user id is read once and reused by every later load, including the ones in onResume.
        userId = SessionStore.loadUserInfo(activity, null).getUserId();
        loadCars(userId);

        refreshView.setOnRefreshListener(new CarListRefreshListener(CarListActivity.this), 0);
        listView.setOnItemClickListener(new CarItemClickListener(CarListActivity.this));

        listView.setOnItemLongClickListener(new CarItemLongClickListener(CarListActivity.this));
    }

    public void seeDetailedInfo(View v) {
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            SessionStore.showToast(activity, "操作失败，网络未连接！", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(CarListActivity.this, CarManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    BAutomobile selectedCar = null;
    BModeminfo modemInfo = null;

    public void cominBind(View v) {
        // While debugEnabled is set, only the guest message appears and no car row is read.
        if (ServerConfig.debugEnabled) {
            showMessageDialog("对不起，游客身份无法进行解绑操作，请前往注册界面进行注册！");
            return ;
        } else {
            // 按钮所在行的车辆
            selectedCar = (BAutomobile) carList.get(listView.getPositionForView(v)).get("mab");
            modemInfo = selectedCar.getModeminfo();
            carType = selectedCar.getAutotype().getAutotypename();
            // A missing modem info, a null number or an empty number all count as unbound and open
            // the bind screen with the car type and the car itself. Any other number falls through
            // to the unbind confirmation.
            if (modemInfo == null || modemInfo.getModemnumber() == null || "".equals(modemInfo.getModemnumber())) {
                SessionStore.showToast(this, "进入车辆绑定界面", 1000).show();
                needRefresh = false;

                Intent bundIntent = new Intent(this, CarBindActivity.class);
                bundIntent.putExtra("cartype", carType);

                bundIntent.putExtra("passBean", selectedCar);
                startActivity(bundIntent);
                return;
            }
        }
        // A one-element array lets the listener be built before the dialog exists; the slot is
        // filled once showConfirmDialog returns, so the listener can read dialogs[0] when the
        // button is tapped.
        Dialog[] dialogs = new Dialog[1];
        dialogs[0] = showConfirmDialog("\n确定解绑此车猫吗?\n", new CarUnbindConfirmListener(this, dialogs));
    }

    /**
     * Inflates ed_dialog, wires the confirm button to the given listener and the cancel button to
     * a CarUnbindCancelListener holding this dialog, shows it and returns it to the caller.
     */
    private Dialog showConfirmDialog(String content, View.OnClickListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        View layout = LayoutInflater.from(activity).inflate(R.layout.ed_dialog, null);

        Button bt = (Button) layout.findViewById(R.id.dialog_bt);
        bt.setOnClickListener(listener);
        Button btCancl = (Button) layout.findViewById(R.id.dialog_bt_cancle);
        btCancl.setVisibility(Button.VISIBLE);
        btCancl.setOnClickListener(new CarUnbindCancelListener(this, dialog));
        TextView tv = (TextView) layout.findViewById(R.id.dialog_content);
        tv.setText(content);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    Handler getCarsHandler = new CarListHandler(this);

    protected void onResume() {
        super.onResume();
        Log.d("carLists", "carList onResume first");

        // onResume follows onCreate on first start, so the list loads twice then, and once more
        // each time the user returns to this screen.
        loadCars(userId);
        Log.d("carLists", "carList onResume getCars");
    }

    final void loadCars(String userId) {
        // Each call starts its own thread, so overlapping loads can run at the same time.
        new Thread(new CarListLoader(this, userId)).start();
    }

    private final int loadingCode = 0x1234;

    public void clickRight(View v) {
        if (ServerConfig.debugEnabled) {
            showMessageDialog("对不起，游客身份无法进行添加车辆操作，请前往注册界面进行注册！");
        } else {
            needRefresh = false;
            Intent addIntent = new Intent(CarListActivity.this, CarAddActivity.class);
            // Passes "gone" as "1" to the add screen.
            addIntent.putExtra("gone", "1");
            startActivity(addIntent);
        }
    }


    Handler bindHandler = new CarUnbindResultHandler(this);

    public void unbindCar(int car) {
        // The car index is handed to a CarStatusLoader on a fresh thread.
        new Thread(new CarStatusLoader(this, car)).start();
    }

}
