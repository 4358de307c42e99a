/*
 * Handles a long press on a car-list row by offering to make that car the current one. A confirm
 * dialog appears only for rows whose "center" text marks the car as bound, and only when a current
 * car exists with a different autoid. The dialog's two buttons are wired to
 * CarSwitchConfirmListener and CarSwitchCancelListener, which receive this listener so they can
 * reach the list activity.
 */
package com.welnolia.easydriver.act;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.welnolia.easydriver.bean.BAutomobile;
import com.welnolia.easydriver.bean.bussinessbean.UserInfo;
import com.welnolia.easydriver.request.SessionStore;

import java.util.Map;

class CarItemLongClickListener implements OnItemLongClickListener{
    /**
     * Read by the confirm and cancel listeners to reach the list activity.
     */
    final CarListActivity activity;

    CarItemLongClickListener(CarListActivity carListActivity) {
        this.activity=carListActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Map map = (Map) activity.carList.get(position);
        BAutomobile tempCar = (BAutomobile) map.get("mab");
        // equals is called on the "center" value, so every row map needs that key; an unbound row
        // falls through to return false.
        if (map.get("center").equals("车猫已绑定")) {
            UserInfo info = SessionStore.loadUserInfo(activity.activity, null);
            BAutomobile currentCar = info.getCurrent_Car();
            // A missing current car, or one with the same autoid as the pressed car, shows no
            // dialog.
            if (null != currentCar && !currentCar.getAutoid().equals(tempCar.getAutoid())) {
                final Dialog chooseCarDialog = new Dialog(activity.activity, R.style.custom_dialog);
                View chooseCarView = LayoutInflater.from(activity.activity).inflate(R.layout.ed_dialog, null);
                TextView dialog_Content = (TextView) chooseCarView.findViewById(R.id.dialog_content);
                dialog_Content.setText("\n确定切换为当前车辆吗?\n");
                chooseCarDialog.setContentView(chooseCarView);
                Button chooseCarBt = (Button) chooseCarView.findViewById(R.id.dialog_bt);
                chooseCarBt.setVisibility(View.VISIBLE);
                chooseCarBt.setOnClickListener(new CarSwitchConfirmListener(this,info,tempCar,chooseCarDialog));
                Button chooseCarBt_cancle = (Button) chooseCarView.findViewById(R.id.dialog_bt_cancle);
                chooseCarBt_cancle.setVisibility(View.VISIBLE);
                chooseCarBt_cancle.setOnClickListener(new CarSwitchCancelListener(this,chooseCarDialog));
                chooseCarDialog.show();
                return true;
            }

        }
        // No dialog shown: returns false, so a normal click may still follow.
        return false;
    }
}
